/*
 * Reports the SCARD_E_INVALID_HANDLE value from PcscErrorCodes for every instance; the message is
 * the only detail a thrower adds.
 */
package ru.ralvitor.rtcore.exception.pcsc;

import ru.ralvitor.rtcore.pcsc.PcscErrorCodes;

/**
 * The supplied handle was invalid.
 */
public class InvalidHandleException extends PcscException {
    public InvalidHandleException(String message) {
        super(message);
    }

    @Override
    public int getErrorCode() {
        return PcscErrorCodes.SCARD_E_INVALID_HANDLE.getValue();
    }
}
