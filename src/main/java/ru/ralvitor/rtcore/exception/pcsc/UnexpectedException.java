/*
 * Reports SCARD_E_UNEXPECTED from PcscErrorCodes for every instance, whatever message the thrower
 * gives.
 */
package ru.ralvitor.rtcore.exception.pcsc;

import ru.ralvitor.rtcore.pcsc.PcscErrorCodes;

/**
 * An unexpected card error has occurred.
 */
public class UnexpectedException extends PcscException {
    public UnexpectedException(String message) {
        super(message);
    }

    @Override
    public int getErrorCode() {
        return PcscErrorCodes.SCARD_E_UNEXPECTED.getValue();
    }
}
