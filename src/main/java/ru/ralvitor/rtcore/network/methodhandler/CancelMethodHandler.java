package ru.ralvitor.rtcore.network.methodhandler;

import ru.ralvitor.proto.PcscCall$CancelCall;
import ru.ralvitor.proto.PcscResult$CancelResult;
import ru.ralvitor.rtcore.network.api.Api;

import unnamed.InvalidMessageException;
import unnamed.ProtoBase;
import unnamed.RequestData;

/**
 * Cancels pending operations for the whole context, not for one card.
 */
class CancelMethodHandler extends PcscMethodHandler<PcscCall$CancelCall, PcscResult$CancelResult> {
    public CancelMethodHandler(RequestData data, Api api)
            throws InvalidMessageException {
        super(PcscCall$CancelCall.parseFrom(data), api);
    }

    @Override
    public PcscResult$CancelResult buildFailedResult(int i) {
        ProtoBase builder;

        builder = PcscResult$CancelResult.newBuilder();
        builder.copyOnWrite();
        ((PcscResult$CancelResult) builder.instance).setResult(i);
        return (PcscResult$CancelResult) builder.build();
    }

    @Override
    public PcscResult$CancelResult doProcess() {
        // Scoped by context id, so other contexts' operations are not cancelled.
        getParameters().getAllReadersManager().cancel(mApi.getContext().getId());
        return (PcscResult$CancelResult) PcscResult$CancelResult.newBuilder().build();
    }
}
