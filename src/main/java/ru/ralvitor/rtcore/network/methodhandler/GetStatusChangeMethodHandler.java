/*
 * Waits for reader state changes for a client and reports each reader's new state and ATR. The
 * request carries two parallel lists: reader names and the states the client last saw.
 * checkRequest insists the lists have the same length. doProcess pairs them into a map, passes it
 * with the timeout and context ID to the all-readers manager, and then reads the filled-in states
 * map back in request order.
 */
package ru.ralvitor.rtcore.network.methodhandler;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ru.ralvitor.proto.PcscCall$GetStatusChangeCall;
import ru.ralvitor.proto.PcscResult$GetStatusChangeResult;
import ru.ralvitor.rtcore.exception.pcsc.InvalidParameterException;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.network.api.Api;
import ru.ralvitor.rtcore.reader.state.ReaderState;

import unnamed.HexFormatter;
import unnamed.LogConfig;
import unnamed.ProtoBase;

class GetStatusChangeMethodHandler
        extends PcscMethodHandler<PcscCall$GetStatusChangeCall, PcscResult$GetStatusChangeResult> {
    public GetStatusChangeMethodHandler(final ByteString inputStream,
                                        final Api api) throws InvalidProtocolBufferException {
        super(PcscCall$GetStatusChangeCall.parseFrom(inputStream), api);
    }

    @Override
    public PcscResult$GetStatusChangeResult buildFailedResult(final int errorCode) {
        final ProtoBase builder = PcscResult$GetStatusChangeResult.newBuilder();
        ((PcscResult$GetStatusChangeResult) builder.edit()).setResult(errorCode);
        return (PcscResult$GetStatusChangeResult) builder.build();
    }

    @Override
    public void checkRequest() throws InvalidParameterException {
        // Each reader name must have exactly one current state at the same index; for example,
        // three names with two states are refused.
        if (mRequest.getCurrentStatesCount() != mRequest.getReaderNamesCount()) {
            throw new InvalidParameterException("Invalid current states count: wanted " +
                    mRequest.getReaderNamesCount() + ", got " + mRequest.getCurrentStatesCount());
        }
    }

    @Override
    public PcscResult$GetStatusChangeResult doProcess() throws PcscException {
        final Map<String, Integer> currentStates = new HashMap<>();
        Iterator<String> readerNamesIterator = mRequest.getReaderNamesList().iterator();
        Iterator<Integer> currentStatesIterator = mRequest.getCurrentStatesList().iterator();
        // Names and states are paired by index. If a name appears twice, the later state
        // overwrites the earlier one in the map.
        while (readerNamesIterator.hasNext() && currentStatesIterator.hasNext()) {
            currentStates.put(readerNamesIterator.next(), currentStatesIterator.next());
        }

        // When that log level is off, this check skips the whole loop, not just the building of
        // each message.
        if (LogConfig.isLoggable(2)) {
            for (final String readerName : currentStates.keySet()) {
                logv(() -> "_processGetStatusChange reader: " + readerName +
                        String.format(", currentState: %x", currentStates.get(readerName)));
            }
        }

        final Map<String, ReaderState> states = new HashMap<>();
        final ProtoBase builder = PcscResult$GetStatusChangeResult.newBuilder();

        // Fills states, keyed by reader name, which the loop below reads. The timeout comes from
        // the request and the ID from the caller's context.
        getParameters().getAllReadersManager().getStatusChange(
                currentStates, states, mRequest.getTimeout(), getContext().getId());

        // The loop walks the request list rather than the map, so the output order equals the
        // request order and index i of atrs and readerStates both belong to reader name i. A
        // duplicated name yields one entry for each occurrence.
        for (final String readerName : mRequest.getReaderNamesList()) {
            final ReaderState state = states.get(readerName);
            final ByteString atr = ByteString.copyFrom(state.atr);
            ((PcscResult$GetStatusChangeResult) builder.edit()).addAtrs(atr);
            final int readerState = state.state;
            ((PcscResult$GetStatusChangeResult) builder.edit()).addReaderStates(readerState);
            logv(() -> "_processGetStatusChange reader: " + readerName + String.format(
                    ", state: %x, ATR: ", state.state) + HexFormatter.format(state.atr));
        }
        return (PcscResult$GetStatusChangeResult) builder.build();
    }
}
