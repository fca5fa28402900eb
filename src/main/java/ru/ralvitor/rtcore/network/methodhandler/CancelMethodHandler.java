/*
 * Handles a cancel call by asking the shared reader manager to cancel with this Api's context id,
 * then returning an empty result; no card handle is involved.
 */
package ru.ralvitor.rtcore.network.methodhandler;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import ru.ralvitor.proto.PcscCall$CancelCall;
import ru.ralvitor.proto.PcscResult$CancelResult;
import ru.ralvitor.rtcore.network.api.Api;

import unnamed.ProtoBase;

class CancelMethodHandler extends PcscMethodHandler<PcscCall$CancelCall, PcscResult$CancelResult> {
    public CancelMethodHandler(ByteString data, Api api)
            throws InvalidProtocolBufferException {
        super(PcscCall$CancelCall.parseFrom(data), api);
    }

    @Override
    public PcscResult$CancelResult buildFailedResult(int i) {
        ProtoBase builder;

        builder = PcscResult$CancelResult.newBuilder();
        ((PcscResult$CancelResult) builder.edit()).setResult(i);
        return (PcscResult$CancelResult) builder.build();
    }

    @Override
    public PcscResult$CancelResult doProcess() {
        // The id comes from the owning Api's ScardContext, so it differs for each context
        // instance.
        getParameters().getAllReadersManager().cancel(mApi.getContext().getId());
        return (PcscResult$CancelResult) PcscResult$CancelResult.newBuilder().build();
    }
}
