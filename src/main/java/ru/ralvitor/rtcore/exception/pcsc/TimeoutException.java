/*
 * Signals an expired timeout; getErrorCode returns the PC/SC SCARD_E_TIMEOUT value.
 */
package ru.ralvitor.rtcore.exception.pcsc;

import ru.ralvitor.rtcore.pcsc.PcscErrorCodes;

/**
 * The user-specified timeout value has expired.
 */
public class TimeoutException extends PcscException {
    public TimeoutException(String message) {
        super(message);
    }

    public TimeoutException(Throwable cause) {
        super(cause);
    }

    @Override
    public int getErrorCode() {
        return PcscErrorCodes.SCARD_E_TIMEOUT.getValue();
    }
}
