/*
 * Always maps to SCARD_E_UNKNOWN_READER from PcscErrorCodes; the unrecognized name can only travel
 * in the message.
 */
package ru.ralvitor.rtcore.exception.pcsc;

import ru.ralvitor.rtcore.pcsc.PcscErrorCodes;

/**
 * The specified reader name is not recognized.
 */
public class UnknownReaderException extends PcscException {
    public UnknownReaderException(String message) {
        super(message);
    }

    @Override
    public int getErrorCode() {
        return PcscErrorCodes.SCARD_E_UNKNOWN_READER.getValue();
    }
}
