/*
 * Always reports SCARD_E_PROTO_MISMATCH from PcscErrorCodes, so callers can tell a protocol clash
 * from other PC/SC failures by the code alone.
 */
package ru.ralvitor.rtcore.exception.pcsc;

import ru.ralvitor.rtcore.pcsc.PcscErrorCodes;

/**
 * The requested protocols are incompatible with the protocol currently in use with the card.
 */
public class ProtoMismatchException extends PcscException {
    public ProtoMismatchException(String message) {
        super(message);
    }

    @Override
    public int getErrorCode() {
        return PcscErrorCodes.SCARD_E_PROTO_MISMATCH.getValue();
    }
}
