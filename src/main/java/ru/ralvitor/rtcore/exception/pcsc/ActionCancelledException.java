/*
 * Always reports the SCARD_E_CANCELLED value from PcscErrorCodes, whatever the message; there is
 * no constructor that takes a cause.
 */
package ru.ralvitor.rtcore.exception.pcsc;

import ru.ralvitor.rtcore.pcsc.PcscErrorCodes;

/**
 * The action was cancelled by an SCardCancel request.
 */
public class ActionCancelledException extends PcscException {
    public ActionCancelledException(String message) {
        super(message);
    }

    @Override
    public int getErrorCode() {
        return PcscErrorCodes.SCARD_E_CANCELLED.getValue();
    }
}
