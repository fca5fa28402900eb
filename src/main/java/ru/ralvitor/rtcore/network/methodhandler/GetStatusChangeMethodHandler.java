package ru.ralvitor.rtcore.network.methodhandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ru.ralvitor.proto.PcscCall$GetStatusChangeCall;
import ru.ralvitor.proto.PcscResult$GetStatusChangeResult;
import ru.ralvitor.rtcore.exception.pcsc.InvalidParameterException;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.network.api.Api;
import ru.ralvitor.rtcore.reader.state.ReaderState;

import unnamed.ContainerKt;
import unnamed.ParseException;
import unnamed.ProtoBase;
import unnamed.ProtoBytes;
import unnamed.ProtoInput;
import unnamed.RalvitorLog;

/**
 * Reports each named reader's state and ATR, waiting up to the request timeout for a change from
 * the states the caller already knows.
 */
class GetStatusChangeMethodHandler
        extends PcscMethodHandler<PcscCall$GetStatusChangeCall, PcscResult$GetStatusChangeResult> {
    public GetStatusChangeMethodHandler(final ProtoInput inputStream,
                                        final Api api) throws ParseException {
        super(PcscCall$GetStatusChangeCall.parseFrom(inputStream), api);
    }

    @Override
    public PcscResult$GetStatusChangeResult buildFailedResult(final int errorCode) {
        final ProtoBase builder = PcscResult$GetStatusChangeResult.newBuilder();
        builder.copyOnWrite();
        ((PcscResult$GetStatusChangeResult) builder.instance).setResult(errorCode);
        return (PcscResult$GetStatusChangeResult) builder.build();
    }

    /**
     * Reader names and current states are parallel lists. A length mismatch is rejected here so
     * the pairing loop in doProcess never silently drops an entry.
     */
    @Override
    public void checkRequest() throws InvalidParameterException {
        if (mRequest.getCurrentStatesCount() != mRequest.getReaderNamesCount()) {
            throw new InvalidParameterException("Invalid current states count: wanted " +
                    mRequest.getReaderNamesCount() + ", got " + mRequest.getCurrentStatesCount());
        }
    }

    @Override
    public PcscResult$GetStatusChangeResult doProcess() throws PcscException {
        // Keyed by reader name, so a name given twice keeps only its last current state.
        final Map<String, Integer> currentStates = new HashMap<>();
        Iterator<String> readerNamesIterator = mRequest.getReaderNamesList().iterator();
        Iterator<Integer> currentStatesIterator = mRequest.getCurrentStatesList().iterator();
        while (readerNamesIterator.hasNext() && currentStatesIterator.hasNext()) {
            currentStates.put(readerNamesIterator.next(), currentStatesIterator.next());
        }

        // Guarded so the whole per-reader loop is skipped when this log level is off.
        if (RalvitorLog.isLoggable(2)) {
            for (final String readerName : currentStates.keySet()) {
                logv(() -> "_processGetStatusChange reader: " + readerName +
                        String.format(", currentState: %x", currentStates.get(readerName)));
            }
        }

        final Map<String, ReaderState> states = new HashMap<>();
        final ProtoBase builder = PcscResult$GetStatusChangeResult.newBuilder();

        // Fills states for the requested readers, scoped to this client's context ID.
        getParameters().getAllReadersManager().getStatusChange(
                currentStates, states, mRequest.getTimeout(), getContext().getId());

        // Results follow the request's order, not the map's, so atrs and readerStates line up
        // index by index with readerNames. A repeated name yields repeated entries.
        for (final String readerName : mRequest.getReaderNamesList()) {
            final ReaderState state = states.get(readerName);
            final ProtoBytes atr = ProtoInput.fromRawBytes(state.atr);
            builder.copyOnWrite();
            ((PcscResult$GetStatusChangeResult) builder.instance).addAtrs(atr);
            final int readerState = state.state;
            builder.copyOnWrite();
            ((PcscResult$GetStatusChangeResult) builder.instance).addReaderStates(readerState);
            logv(() -> "_processGetStatusChange reader: " + readerName + String.format(
                    ", state: %x, ATR: ", state.state) + ContainerKt.toHexString(state.atr));
        }
        return (PcscResult$GetStatusChangeResult) builder.build();
    }
}
