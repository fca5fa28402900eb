/*
 * Maps to SCARD_W_RESET_CARD from PcscErrorCodes; like the removed-card case it is a W_ code yet
 * is still thrown as a PcscException.
 */
package ru.ralvitor.rtcore.exception.pcsc;

import ru.ralvitor.rtcore.pcsc.PcscErrorCodes;

/**
 * The smart card has been reset, so any shared state information is invalid.
 */
public class ResetCardException extends PcscException {
    public ResetCardException(String message) {
        super(message);
    }

    @Override
    public int getErrorCode() {
        return PcscErrorCodes.SCARD_W_RESET_CARD.getValue();
    }
}
