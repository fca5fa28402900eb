/*
 * Handles an end-transaction call. It validates the disposition, then ends the transaction on the
 * card's handle with that disposition and leaves the handle registered. Any lookup or reader
 * failure becomes a failed result through the base process method.
 */
package ru.ralvitor.rtcore.network.methodhandler;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import ru.ralvitor.proto.PcscCall$EndTransactionCall;
import ru.ralvitor.proto.PcscResult$EndTransactionResult;
import ru.ralvitor.rtcore.exception.pcsc.InvalidValueException;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.handle.Handle;
import ru.ralvitor.rtcore.network.api.Api;

import unnamed.ProtoBase;

class EndTransactionMethodHandler
        extends PcscMethodHandler<PcscCall$EndTransactionCall, PcscResult$EndTransactionResult> {
    public EndTransactionMethodHandler(ByteString data, Api api)
            throws InvalidProtocolBufferException {
        super(PcscCall$EndTransactionCall.parseFrom(data), api);
    }

    public static String describe(EndTransactionMethodHandler handler) {
        return handler.describeRequest();
    }

    private String describeRequest() {
        // Logs the card id in hex, so card 255 appears as ff.
        return String.format("_processEndTransaction handle: %x", mRequest.getCard());
    }

    @Override
    public PcscResult$EndTransactionResult buildFailedResult(int i) {
        ProtoBase builder;

        builder = PcscResult$EndTransactionResult.newBuilder();
        ((PcscResult$EndTransactionResult) builder.edit()).setResult(i);
        return (PcscResult$EndTransactionResult) builder.build();
    }

    @Override
    public void checkRequest() throws InvalidValueException {
        // Accepts only dispositions 0 through 3, the same range the disconnect handler checks; 5
        // is rejected before the handle is looked up.
        int disposition = mRequest.getDisposition();
        if (disposition != 0 && disposition != 1 && disposition != 2 && disposition != 3) {
            throw new InvalidValueException(
                    ("Invalid disposition: " + disposition));
        }
    }

    @Override
    public PcscResult$EndTransactionResult doProcess() throws PcscException {
        logv(() -> describe(this));
        // Unlike disconnect, the handle stays in the context, so the card can still be used
        // afterwards.
        getScardHandle(mRequest.getCard())
                .endTransaction(Handle.Disposition.Type.fromValue(mRequest.getDisposition()));
        // Success returns an empty result with the result field left at zero.
        return (PcscResult$EndTransactionResult) PcscResult$EndTransactionResult.newBuilder().build();
    }
}
