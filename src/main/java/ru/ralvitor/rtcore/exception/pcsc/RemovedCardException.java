/*
 * Maps to SCARD_W_REMOVED_CARD from PcscErrorCodes, a W_ warning code in PC/SC naming rather than
 * an E_ error, though it is thrown like the others.
 */
package ru.ralvitor.rtcore.exception.pcsc;

import ru.ralvitor.rtcore.pcsc.PcscErrorCodes;

/**
 * The smart card has been removed, so further communication is not possible.
 */
public class RemovedCardException extends PcscException {
    public RemovedCardException(String message) {
        super(message);
    }

    @Override
    public int getErrorCode() {
        return PcscErrorCodes.SCARD_W_REMOVED_CARD.getValue();
    }
}
