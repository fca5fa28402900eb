package ru.ralvitor.rtcore.network.methodhandler;

import ru.ralvitor.proto.PcscCall$BeginTransactionCall;
import ru.ralvitor.proto.PcscResult$BeginTransactionResult;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.network.api.Api;

import unnamed.InvalidMessageException;
import unnamed.ProtoBase;
import unnamed.RequestData;

class BeginTransactionMethodHandler
        extends PcscMethodHandler<
                PcscCall$BeginTransactionCall, PcscResult$BeginTransactionResult> {
    public BeginTransactionMethodHandler(RequestData data, Api api)
            throws InvalidMessageException {
        super(PcscCall$BeginTransactionCall.parseFrom(data), api);
    }

    public static String describe(BeginTransactionMethodHandler handler) {
        return handler.describeRequest();
    }

    private String describeRequest() {
        // The card id is logged in hex; for example, card 26 appears as "1a".
        return String.format("_processBeginTransaction handle: %x", mRequest.getCard());
    }

    @Override
    public PcscResult$BeginTransactionResult buildFailedResult(int i) {
        ProtoBase builder;

        builder = PcscResult$BeginTransactionResult.newBuilder();
        // copyOnWrite must come before every write through builder.instance.
        builder.copyOnWrite();
        ((PcscResult$BeginTransactionResult) builder.instance).setResult(i);
        return (PcscResult$BeginTransactionResult) builder.build();
    }

    @Override
    public PcscResult$BeginTransactionResult doProcess() throws PcscException {
        logv(new LogMessageSupplier(/* methodHandler */ this, 0));
        getScardHandle(mRequest.getCard()).beginTransaction();
        // Success is an empty result, so its result code stays at the default 0.
        return (PcscResult$BeginTransactionResult) PcscResult$BeginTransactionResult.newBuilder().build();
    }
}
