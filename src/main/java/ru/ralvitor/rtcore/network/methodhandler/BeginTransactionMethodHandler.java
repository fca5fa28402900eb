/*
 * Handles a begin-transaction call. The constructor decodes the request bytes, and doProcess looks
 * up the card's handle by id and starts a transaction on it. An unknown id or a reader error
 * becomes a failed result through the base process method.
 */
package ru.ralvitor.rtcore.network.methodhandler;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import ru.ralvitor.proto.PcscCall$BeginTransactionCall;
import ru.ralvitor.proto.PcscResult$BeginTransactionResult;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.network.api.Api;

import unnamed.ProtoBase;

class BeginTransactionMethodHandler
        extends PcscMethodHandler<
                PcscCall$BeginTransactionCall, PcscResult$BeginTransactionResult> {
    public BeginTransactionMethodHandler(ByteString data, Api api)
            throws InvalidProtocolBufferException {
        super(PcscCall$BeginTransactionCall.parseFrom(data), api);
    }

    public static String describe(BeginTransactionMethodHandler handler) {
        return handler.describeRequest();
    }

    private String describeRequest() {
        // Logs the card id in hex, so card 26 appears as 1a.
        return String.format("_processBeginTransaction handle: %x", mRequest.getCard());
    }

    @Override
    public PcscResult$BeginTransactionResult buildFailedResult(int i) {
        ProtoBase builder;

        builder = PcscResult$BeginTransactionResult.newBuilder();
        ((PcscResult$BeginTransactionResult) builder.edit()).setResult(i);
        return (PcscResult$BeginTransactionResult) builder.build();
    }

    @Override
    public PcscResult$BeginTransactionResult doProcess() throws PcscException {
        logv(() -> describe(this));
        getScardHandle(mRequest.getCard()).beginTransaction();
        // Success returns an empty result whose result field stays at zero.
        return (PcscResult$BeginTransactionResult) PcscResult$BeginTransactionResult.newBuilder().build();
    }
}
