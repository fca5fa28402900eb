/*
 * Reports SCARD_E_READER_UNAVAILABLE from PcscErrorCodes for every instance; only the message
 * varies between throws.
 */
package ru.ralvitor.rtcore.exception.pcsc;

import ru.ralvitor.rtcore.pcsc.PcscErrorCodes;

/**
 * The specified reader is not currently available for use.
 */
public class ReaderUnavailableException extends PcscException {
    public ReaderUnavailableException(String message) {
        super(message);
    }

    @Override
    public int getErrorCode() {
        return PcscErrorCodes.SCARD_E_READER_UNAVAILABLE.getValue();
    }
}
