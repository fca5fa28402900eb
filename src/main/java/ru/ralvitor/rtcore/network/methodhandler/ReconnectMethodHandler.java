/*
 * Re-establishes the connection behind an existing card handle with a new share mode, protocol set
 * and disposition, then reports the protocol the handle ends up with. checkRequest validates the
 * three numeric fields. doProcess converts them to Handle enums, calls reconnect and reads the
 * protocol back.
 */
package ru.ralvitor.rtcore.network.methodhandler;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import ru.ralvitor.proto.PcscCall$ReconnectCall;
import ru.ralvitor.proto.PcscResult$ReconnectResult;
import ru.ralvitor.rtcore.exception.pcsc.InvalidValueException;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.handle.Handle;
import ru.ralvitor.rtcore.network.api.Api;

import unnamed.ProtoBase;

class ReconnectMethodHandler extends PcscMethodHandler<PcscCall$ReconnectCall, PcscResult$ReconnectResult> {
    public ReconnectMethodHandler(final ByteString inputStream, final Api api)
            throws InvalidProtocolBufferException {
        super(PcscCall$ReconnectCall.parseFrom(inputStream), api);
    }

    @Override
    public PcscResult$ReconnectResult buildFailedResult(final int errorCode) {
        final ProtoBase builder = PcscResult$ReconnectResult.newBuilder();
        ((PcscResult$ReconnectResult) builder.edit()).setResult(errorCode);
        return (PcscResult$ReconnectResult) builder.build();
    }

    @Override
    public void checkRequest() throws InvalidValueException {
        final int shareMode = mRequest.getShareMode();
        if (shareMode != 3
                && shareMode != 1
                && shareMode != 2) {
            throw new InvalidValueException("Invalid share mode: " + shareMode);
        }

        final int preferredProtocols = mRequest.getPreferredProtocols();
        // Share mode 3 requires preferred protocols to be exactly 0. Every other allowed mode
        // needs at least one of the two low bits set, so for mode 1 the value 2 passes, while 4
        // fails because 4 & 3 is 0.
        if (shareMode == 3 && preferredProtocols != 0) {
            throw new InvalidValueException(
                    "Invalid share mode: " + shareMode +
                            " and preferred protocols: " + preferredProtocols);
        } else if (shareMode != 3
                && (preferredProtocols & 3) == 0) {
            throw new InvalidValueException(
                    "Invalid share mode: " + shareMode +
                            " and preferred protocols: " + preferredProtocols);
        }

        // The request field named initialization is used as the disposition, which is why the
        // error message and doProcess call it that. Only values 0 to 3 are accepted.
        final int initialization = mRequest.getInitialization();
        if (initialization != 0
                && initialization != 1
                && initialization != 2
                && initialization != 3) {
            throw new InvalidValueException("Invalid disposition: " + initialization);
        }
    }

    @Override
    public PcscResult$ReconnectResult doProcess() throws PcscException {
        final int shareMode = mRequest.getShareMode();
        final int preferredProtocols = mRequest.getPreferredProtocols();
        final int disposition = mRequest.getInitialization();
        logv(() -> String.format("_processReconnect handle: %x, shareMode: %x, " +
                        "preferredProtocols: %x, disposition: %x",
                mRequest.getCard(), shareMode, preferredProtocols, disposition));

        // An unknown card value throws InvalidHandleException before any reconnect is attempted.
        final Handle handle = getScardHandle(mRequest.getCard());
        handle.reconnect(Handle.Disposition.Type.fromValue(disposition),
                Handle.ShareMode.fromValue(shareMode),
                preferredProtocols);

        final ProtoBase builder = PcscResult$ReconnectResult.newBuilder();
        // The protocol is read after reconnect, so the result carries the protocol now active on
        // the handle rather than the requested set.
        final int activeProtocol = handle.getProtocol();
        ((PcscResult$ReconnectResult) builder.edit()).setActiveProtocol(activeProtocol);

        logv(() -> "_processReconnect activeProtocol: " +
                String.format("%x", handle.getProtocol()));

        return (PcscResult$ReconnectResult) builder.build();
    }
}
