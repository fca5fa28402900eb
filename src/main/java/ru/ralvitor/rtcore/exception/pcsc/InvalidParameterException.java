/*
 * Every instance reports SCARD_E_INVALID_PARAMETER from PcscErrorCodes, so the API reply depends
 * on the class alone, not on the message.
 */
package ru.ralvitor.rtcore.exception.pcsc;

import ru.ralvitor.rtcore.pcsc.PcscErrorCodes;

/**
 * One or more of the supplied parameters could not be properly interpreted.
 */
public class InvalidParameterException extends PcscException {
    public InvalidParameterException(String message) {
        super(message);
    }

    @Override
    public int getErrorCode() {
        return PcscErrorCodes.SCARD_E_INVALID_PARAMETER.getValue();
    }
}
