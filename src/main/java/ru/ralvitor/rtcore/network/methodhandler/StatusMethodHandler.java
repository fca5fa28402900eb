/*
 * Reports the current status of a connected card handle: its reader name, state, active protocol
 * and raw ATR. The handle is looked up in the caller's context, each value is read from it and
 * copied into the result, and failures yield a result carrying only an error code.
 */
package ru.ralvitor.rtcore.network.methodhandler;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import ru.ralvitor.proto.PcscCall$StatusCall;
import ru.ralvitor.proto.PcscResult$StatusResult;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.handle.Handle;
import ru.ralvitor.rtcore.network.api.Api;
import ru.ralvitor.rtcore.reader.atr.Atr;

import unnamed.ProtoBase;

class StatusMethodHandler extends PcscMethodHandler<PcscCall$StatusCall, PcscResult$StatusResult> {
    public StatusMethodHandler(final ByteString inputStream, final Api api)
            throws InvalidProtocolBufferException {
        super(PcscCall$StatusCall.parseFrom(inputStream), api);
    }

    @Override
    public PcscResult$StatusResult buildFailedResult(final int errorCode) {
        final ProtoBase builder = PcscResult$StatusResult.newBuilder();
        ((PcscResult$StatusResult) builder.edit()).setResult(errorCode);
        return (PcscResult$StatusResult) builder.build();
    }

    @Override
    public PcscResult$StatusResult doProcess() throws PcscException {
        logv(() -> "_processStatus handle: " +
                String.format("%x", mRequest.getCard()));

        final Handle handle = getScardHandle(mRequest.getCard());
        final ProtoBase builder = PcscResult$StatusResult.newBuilder();
        final String readerName = handle.getName();
        ((PcscResult$StatusResult) builder.edit()).addReaderName(readerName);
        final int status = handle.getStatus();
        ((PcscResult$StatusResult) builder.edit()).setState(status);
        final int protocol = handle.getProtocol();
        ((PcscResult$StatusResult) builder.edit()).setProtocol(protocol);
        // The ATR bytes are copied into a new ByteString, so later changes to the handle's array
        // do not alter the result.
        final ByteString rawAtr = ByteString.copyFrom(handle.getAtr().getRawAtr());
        ((PcscResult$StatusResult) builder.edit()).setAtr(rawAtr);

        final String name = handle.getName();
        final Atr atr = handle.getAtr();
        // Status and protocol are read again inside the log supplier. They therefore reflect the
        // handle at the time the message is built, which can differ from the values placed in the
        // result.
        logv(() -> "_processStatus name: " +
                name +
                String.format(", state: %x, activeProtocol: %x, ",
                        handle.getStatus(), handle.getProtocol()) +
                atr);

        return (PcscResult$StatusResult) builder.build();
    }
}
