/*
 * Fixes the code at SCARD_E_INVALID_VALUE from PcscErrorCodes; the message constructor is the only
 * one, so throwers give text but no cause.
 */
package ru.ralvitor.rtcore.exception.pcsc;

import ru.ralvitor.rtcore.pcsc.PcscErrorCodes;

/**
 * One or more of the supplied parameter values could not be properly interpreted.
 */
public class InvalidValueException extends PcscException {
    public InvalidValueException(String message) {
        super(message);
    }

    @Override
    public int getErrorCode() {
        return PcscErrorCodes.SCARD_E_INVALID_VALUE.getValue();
    }
}
