package ru.ralvitor.rtcore.network.methodhandler;

import ru.ralvitor.proto.PcscCall$StatusCall;
import ru.ralvitor.proto.PcscResult$StatusResult;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.handle.Handle;
import ru.ralvitor.rtcore.network.api.Api;
import ru.ralvitor.rtcore.reader.atr.Atr;

import unnamed.ParseException;
import unnamed.ProtoBase;
import unnamed.ProtoBytes;
import unnamed.ProtoInput;

/**
 * Reports the reader name, state, active protocol and raw ATR for an open card handle.
 */
class StatusMethodHandler extends PcscMethodHandler<PcscCall$StatusCall, PcscResult$StatusResult> {
    public StatusMethodHandler(final ProtoInput inputStream, final Api api)
            throws ParseException {
        super(PcscCall$StatusCall.parseFrom(inputStream), api);
    }

    @Override
    public PcscResult$StatusResult buildFailedResult(final int errorCode) {
        final ProtoBase builder = PcscResult$StatusResult.newBuilder();
        builder.copyOnWrite();
        ((PcscResult$StatusResult) builder.instance).setResult(errorCode);
        return (PcscResult$StatusResult) builder.build();
    }

    @Override
    public PcscResult$StatusResult doProcess() throws PcscException {
        logv(() -> "_processStatus handle: " +
                String.format("%x", mRequest.getCard()));

        final Handle handle = getScardHandle(mRequest.getCard());
        final ProtoBase builder = PcscResult$StatusResult.newBuilder();
        final String readerName = handle.getName();
        // addReaderName appends to a list; this reply always holds exactly one name.
        builder.copyOnWrite();
        ((PcscResult$StatusResult) builder.instance).addReaderName(readerName);
        final int status = handle.getStatus();
        builder.copyOnWrite();
        ((PcscResult$StatusResult) builder.instance).setState(status);
        final int protocol = handle.getProtocol();
        builder.copyOnWrite();
        ((PcscResult$StatusResult) builder.instance).setProtocol(protocol);
        final ProtoBytes rawAtr = ProtoInput.fromRawBytes(handle.getAtr().getRawAtr());
        builder.copyOnWrite();
        ((PcscResult$StatusResult) builder.instance).setAtr(rawAtr);

        // These values are read from the handle again for logging only; the reply keeps the ones
        // stored above.
        final String name = handle.getName();
        final Atr atr = handle.getAtr();
        logv(() -> "_processStatus name: " +
                name +
                String.format(", state: %x, activeProtocol: %x, ",
                        handle.getStatus(), handle.getProtocol()) +
                atr);

        return (PcscResult$StatusResult) builder.build();
    }
}
