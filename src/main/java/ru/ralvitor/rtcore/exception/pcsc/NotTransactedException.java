/*
 * Always maps to SCARD_E_NOT_TRANSACTED from PcscErrorCodes; the message constructor is the only
 * one offered.
 */
package ru.ralvitor.rtcore.exception.pcsc;

import ru.ralvitor.rtcore.pcsc.PcscErrorCodes;

/**
 * An attempt was made to end a non-existent transaction.
 */
public class NotTransactedException extends PcscException {
    public NotTransactedException(String message) {
        super(message);
    }

    @Override
    public int getErrorCode() {
        return PcscErrorCodes.SCARD_E_NOT_TRANSACTED.getValue();
    }
}
