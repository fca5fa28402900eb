/*
 * Handles a disconnect. After checking the disposition, doProcess removes the card's handle from
 * the context and closes it with that disposition. PcscApi queues this handler as the last task on
 * the card's executor, so earlier calls for that card finish first.
 */
package ru.ralvitor.rtcore.network.methodhandler;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import ru.ralvitor.proto.PcscCall$DisconnectCall;
import ru.ralvitor.proto.PcscResult$DisconnectResult;
import ru.ralvitor.rtcore.exception.pcsc.InvalidValueException;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.handle.Handle;
import ru.ralvitor.rtcore.network.api.Api;

import unnamed.ProtoBase;

class DisconnectMethodHandler
        extends PcscMethodHandler<PcscCall$DisconnectCall, PcscResult$DisconnectResult> {
    public DisconnectMethodHandler(ByteString data, Api api)
            throws InvalidProtocolBufferException {
        super(PcscCall$DisconnectCall.parseFrom(data), api);
    }

    public static String describe(DisconnectMethodHandler handler) {
        return handler.describeRequest();
    }

    private String describeRequest() {
        // Both the card id and the disposition are logged in hex.
        return String.format(
                "_processDisconnect handle: %x, disposition: %x",
                mRequest.getCard(), mRequest.getDisposition());
    }

    @Override
    public PcscResult$DisconnectResult buildFailedResult(int i) {
        ProtoBase builder;

        builder = PcscResult$DisconnectResult.newBuilder();
        ((PcscResult$DisconnectResult) builder.edit()).setResult(i);
        return (PcscResult$DisconnectResult) builder.build();
    }

    @Override
    public void checkRequest() throws InvalidValueException {
        // The disposition must be 0 to 3; for example, 4 fails here, before the handle is removed.
        int disposition = mRequest.getDisposition();
        if (disposition != 0 && disposition != 1 && disposition != 2 && disposition != 3) {
            throw new InvalidValueException(
                    ("Invalid disposition: " + disposition));
        }
    }

    @Override
    public PcscResult$DisconnectResult doProcess() throws PcscException {
        logv(() -> describe(this));
        // An unknown card id throws InvalidHandleException, which the base process method reports
        // as a failed result. A known handle is unregistered even if closing it fails.
        getContext().closeScardHandle(
                        mRequest.getCard(), Handle.Disposition.Type.fromValue(mRequest.getDisposition()));
        return (PcscResult$DisconnectResult) PcscResult$DisconnectResult.newBuilder().build();
    }
}
