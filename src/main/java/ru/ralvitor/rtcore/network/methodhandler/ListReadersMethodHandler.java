/*
 * Lists the names of every reader the all-readers manager knows, in a single result message. No
 * request validation is done here, and the failure path builds a result holding only an error
 * code.
 */
package ru.ralvitor.rtcore.network.methodhandler;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

import ru.ralvitor.proto.PcscCall$ListReadersCall;
import ru.ralvitor.proto.PcscResult$ListReadersResult;
import ru.ralvitor.rtcore.network.api.Api;

import unnamed.ProtoBase;

class ListReadersMethodHandler extends PcscMethodHandler<PcscCall$ListReadersCall, PcscResult$ListReadersResult> {
    public ListReadersMethodHandler(final ByteString inputStream, final Api api)
            throws InvalidProtocolBufferException {
        super(PcscCall$ListReadersCall.parseFrom(inputStream), api);
    }

    @Override
    public PcscResult$ListReadersResult buildFailedResult(final int errorCode) {
        final ProtoBase builder = PcscResult$ListReadersResult.newBuilder();
        ((PcscResult$ListReadersResult) builder.edit()).setResult(errorCode);
        return (PcscResult$ListReadersResult) builder.build();
    }

    @Override
    public PcscResult$ListReadersResult doProcess() {
        final ProtoBase builder = PcscResult$ListReadersResult.newBuilder();
        // The list is added as it is, so an empty list gives a result with no reader names rather
        // than an error. The same list object is then logged.
        final List<String> readers = getParameters().getAllReadersManager().getReadersNames();
        ((PcscResult$ListReadersResult) builder.edit()).addAllReadersNames(readers);
        logv(() -> "_processListReaders readers: " + readers.toString());
        return (PcscResult$ListReadersResult) builder.build();
    }
}
