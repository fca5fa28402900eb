/*
 * Signals NFC failures; getErrorCode maps them to SCARD_F_INTERNAL_ERROR, so callers cannot tell
 * them from other internal errors by code alone.
 */
package ru.ralvitor.rtcore.exception.pcsc;

import ru.ralvitor.rtcore.pcsc.PcscErrorCodes;

/**
 * NFC error, reported with the SCARD_F_INTERNAL_ERROR code.
 */
public class NfcException extends PcscException {
    public NfcException(String message) {
        super(message);
    }

    public NfcException(String message, Throwable cause) {
        super(message, cause);
    }

    public NfcException(Throwable cause) {
        super(cause);
    }

    @Override
    public int getErrorCode() {
        return PcscErrorCodes.SCARD_F_INTERNAL_ERROR.getValue();
    }
}
