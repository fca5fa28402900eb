/*
 * Signals an internal error of unknown source; callers see it through getErrorCode as the PC/SC
 * SCARD_F_INTERNAL_ERROR value.
 */
package ru.ralvitor.rtcore.exception.pcsc;

import ru.ralvitor.rtcore.pcsc.PcscErrorCodes;

/**
 * An internal error has been detected, but the source is unknown.
 */
public class InternalErrorException extends PcscException {
    public InternalErrorException(String message) {
        super(message);
    }

    public InternalErrorException(String message, Throwable cause) {
        super(message, cause);
    }

    public InternalErrorException(Throwable cause) {
        super(cause);
    }

    @Override
    public int getErrorCode() {
        return PcscErrorCodes.SCARD_F_INTERNAL_ERROR.getValue();
    }
}
