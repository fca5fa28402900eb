/*
 * Always reports SCARD_E_SHARING_VIOLATION from PcscErrorCodes; throwers supply only the message,
 * as no cause constructor exists.
 */
package ru.ralvitor.rtcore.exception.pcsc;

import ru.ralvitor.rtcore.pcsc.PcscErrorCodes;

/**
 * The smart card cannot be accessed because of other connections outstanding.
 */
public class SharingViolationException extends PcscException {
    public SharingViolationException(String message) {
        super(message);
    }

    @Override
    public int getErrorCode() {
        return PcscErrorCodes.SCARD_E_SHARING_VIOLATION.getValue();
    }
}
