/*
 * Handles a connect call. checkRequest validates the share mode against the preferred protocols.
 * doProcess opens the named reader, registers the handle under a fresh id and returns that id with
 * the active protocol. If anything fails after registration, the handle is closed again before the
 * error propagates.
 */
package ru.ralvitor.rtcore.network.methodhandler;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import ru.ralvitor.proto.PcscCall$ConnectCall;
import ru.ralvitor.proto.PcscResult$ConnectResult;
import ru.ralvitor.rtcore.exception.pcsc.InvalidValueException;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.handle.Handle;
import ru.ralvitor.rtcore.network.api.Api;
import ru.ralvitor.rtcore.network.api.ScardHandle;

import unnamed.ProtoBase;

class ConnectMethodHandler extends PcscMethodHandler<PcscCall$ConnectCall, PcscResult$ConnectResult> {
    public ConnectMethodHandler(ByteString data, Api api) throws InvalidProtocolBufferException {
        super(PcscCall$ConnectCall.parseFrom(data), api);
    }

    @Override
    public PcscResult$ConnectResult buildFailedResult(int i) {
        ProtoBase builder;

        builder = PcscResult$ConnectResult.newBuilder();
        ((PcscResult$ConnectResult) builder.edit()).setResult(i);
        return (PcscResult$ConnectResult) builder.build();
    }

    @Override
    public void checkRequest() throws InvalidValueException {
        int shareMode = mRequest.getShareMode();
        // Only share modes 1, 2 and 3 are accepted; any other value fails before a reader is
        // opened.
        if ((shareMode != 3) && (shareMode != 1) && (shareMode != 2)) {
            throw new InvalidValueException("Invalid share mode: " + shareMode);
        }
        int preferredProtocols = mRequest.getPreferredProtocols();
        // Mode 3 must come with no preferred protocols at all.
        if ((shareMode == 3) && (preferredProtocols != 0)) {
            throw new InvalidValueException("Invalid share mode: " + shareMode + " and preferred protocols: " + preferredProtocols);
        }
        // The other modes need at least one of the two low protocol bits. For example, protocols
        // 0x4 gives 0x4 & 0x3 = 0 and is rejected, while 0x1, 0x2 or 0x3 pass.
        if ((shareMode != 3) && ((preferredProtocols & 0x3) == 0)) {
            throw new InvalidValueException("Invalid share mode: " + shareMode + " and preferred protocols: " + preferredProtocols);
        }
    }

    @Override
    public PcscResult$ConnectResult doProcess() throws PcscException {
        // Stays null until the handle is registered, which tells the catch block whether there is
        // anything to release.
        Integer cardId = null;
        try {
            int shareMode = mRequest.getShareMode();
            int preferredProtocols = mRequest.getPreferredProtocols();
            logv(
                    () -> {
                        return "_processConnect "
                                + mRequest.getReaderName()
                                + String.format(
                                        ", shareMode: %x, preferredProtocols: %x",
                                        Integer.valueOf(shareMode),
                                        Integer.valueOf(preferredProtocols));
                    });
            // If open throws, nothing is registered yet and the exception just propagates.
            Handle handle = getParameters().getAllReadersManager()
                    .open(mRequest.getReaderName(), Handle.ShareMode.fromValue(shareMode), preferredProtocols);
            // The id comes from the global counter, so it is unique across contexts; the client
            // passes it back as the card in later calls.
            int nextId = ScardHandle.getNextId();
            cardId = nextId;
            // Registered before the result is built, so a later failure in this method can close
            // it through the catch block.
            getContext().putScardHandle(nextId, handle);
            ProtoBase builder;

            builder = PcscResult$ConnectResult.newBuilder();
            int protocol = handle.getProtocol();
            ((PcscResult$ConnectResult) builder.edit()).setActiveProtocol(protocol);
            ((PcscResult$ConnectResult) builder.edit()).setCard(nextId);
            logv(() -> {
                return "_processConnect "
                        + this.mRequest.getReaderName()
                        + String.format(", handle: %x, activeProtocol: %x", nextId, handle.getProtocol());
            });
            return (PcscResult$ConnectResult) builder.build();
        } catch (Exception e) {
            // Release the handle that was already registered before the failure
            if (cardId != null) {
                getContext().tryCloseScardHandle(cardId, Handle.Disposition.Type.LEAVE_CARD);
            }
            // Rethrown so that the base process method turns it into a failed result.
            throw e;
        }
    }
}
