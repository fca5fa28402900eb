package ru.ralvitor.rtcore.network.methodhandler;

import ru.ralvitor.proto.PcscCall$DisconnectCall;
import ru.ralvitor.proto.PcscResult$DisconnectResult;
import ru.ralvitor.rtcore.exception.pcsc.InvalidValueException;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.handle.Handle;
import ru.ralvitor.rtcore.network.api.Api;

import unnamed.InvalidMessageException;
import unnamed.ProtoBase;
import unnamed.RequestData;
import unnamed.StaticHelpers;

class DisconnectMethodHandler
        extends PcscMethodHandler<PcscCall$DisconnectCall, PcscResult$DisconnectResult> {
    public DisconnectMethodHandler(RequestData data, Api api)
            throws InvalidMessageException {
        super(PcscCall$DisconnectCall.parseFrom(data), api);
    }

    public static String describe(DisconnectMethodHandler handler) {
        return handler.describeRequest();
    }

    private String describeRequest() {
        // The handle and disposition are logged in hex.
        return String.format(
                "_processDisconnect handle: %x, disposition: %x",
                mRequest.getCard(), mRequest.getDisposition());
    }

    @Override
    public PcscResult$DisconnectResult buildFailedResult(int i) {
        ProtoBase builder;

        builder = PcscResult$DisconnectResult.newBuilder();
        builder.copyOnWrite();
        ((PcscResult$DisconnectResult) builder.instance).setResult(i);
        return (PcscResult$DisconnectResult) builder.build();
    }

    @Override
    public void checkRequest() throws InvalidValueException {
        // The disposition must be 0 to 3, and is rejected before any handle is touched.
        int disposition = mRequest.getDisposition();
        if (disposition != 0 && disposition != 1 && disposition != 2 && disposition != 3) {
            throw new InvalidValueException(
                    StaticHelpers.concatIntToString(disposition, "Invalid disposition: "));
        }
    }

    @Override
    public PcscResult$DisconnectResult doProcess() throws PcscException {
        logv(new LogMessageSupplier(this, 1));
        // An unknown id throws InvalidHandleException, which process() turns into a failure
        // result. A known handle is removed from the context even if closing it fails.
        getContext().closeScardHandle(
                        mRequest.getCard(), Handle.Disposition.Type.fromValue(mRequest.getDisposition()));
        return (PcscResult$DisconnectResult) PcscResult$DisconnectResult.newBuilder().build();
    }
}
