/*
 * Handles a transmit call. The parsed protobuf request supplies a card handle, a send buffer and a
 * send PCI made of a protocol and data. doProcess sends the wrapped APDU through the resolved
 * handle, then copies the received buffer and the received PCI into a TransmitResult.
 * buildFailedResult returns a result that carries only a status code.
 */
package ru.ralvitor.rtcore.network.methodhandler;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import ru.ralvitor.proto.PcscCall$TransmitCall;
import ru.ralvitor.proto.PcscPci$PciRequest;
import ru.ralvitor.proto.PcscResult$TransmitResult;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.handle.Handle;
import ru.ralvitor.rtcore.network.api.Api;
import ru.ralvitor.rtcore.reader.card.Apdu;

import unnamed.HexFormatter;
import unnamed.ProtoBase;

class TransmitMethodHandler extends PcscMethodHandler<PcscCall$TransmitCall, PcscResult$TransmitResult> {

    /**
     * The raw bytes are parsed before the superclass constructor runs, so malformed input throws
     * InvalidProtocolBufferException and no handler is created.
     */
    public TransmitMethodHandler(ByteString rawRequest, Api api) throws InvalidProtocolBufferException {
        super(PcscCall$TransmitCall.parseFrom(rawRequest), api);
    }

    @Override
    public PcscResult$TransmitResult doProcess() throws PcscException {

        // One PCI object is built and used for both the log line and the transmit call. Its data
        // is a read-only view of the request bytes, not a copy.
        Handle.ScardIoRequest ioSendPci = new Handle.ScardIoRequest(
                mRequest.getRequest().getProtocol(),
                mRequest.getRequest().getData().asReadOnlyByteBuffer()
        );
        // The string is built only when the supplier's get() is called.
        logv(() -> describeRequest(this, ioSendPci));
        // A PcscException from resolving the handle or from transmit leaves doProcess before any
        // result is built.
        Handle.TransmitResult result = getScardHandle(mRequest.getCard())
                        .transmit(Apdu.wrap(mRequest.getSendBuffer().asReadOnlyByteBuffer()), ioSendPci);

        ProtoBase resultBuilder = PcscResult$TransmitResult.newBuilder();

        // copyFrom copies the received bytes, so the protobuf does not share the handle's buffer.
        ByteString recvBuffer = ByteString.copyFrom(result.buffer);
        ((PcscResult$TransmitResult) resultBuilder.edit()).setRecvBuffer(recvBuffer);

        // The received PCI goes into a nested PciRequest message, which is attached to the result
        // with setRequest.
        ProtoBase transmitResultPciBuilder = PcscPci$PciRequest.newBuilder();
        int protocol = result.receivedPci.protocol;
        ((PcscPci$PciRequest) transmitResultPciBuilder.edit()).setProtocol(protocol);
        ByteString pciData = ByteString.copyFrom(result.receivedPci.pciData);
        ((PcscPci$PciRequest) transmitResultPciBuilder.edit()).setData(pciData);

        ((PcscResult$TransmitResult) resultBuilder.edit()).setRequest((PcscPci$PciRequest) transmitResultPciBuilder.build());

        logv(() -> describeResult(result));

        return (PcscResult$TransmitResult) resultBuilder.build();
    }

    @Override
    public PcscResult$TransmitResult buildFailedResult(int result) {
        ProtoBase transmitResultBuilder = PcscResult$TransmitResult.newBuilder();
        ((PcscResult$TransmitResult) transmitResultBuilder.edit()).setResult(result);
        return (PcscResult$TransmitResult) transmitResultBuilder.build();
    }

    public static String describeResult(Handle.TransmitResult result) {
        return formatResult(result);
    }

    public static String describeRequest(TransmitMethodHandler handler, Handle.ScardIoRequest ioSendPci) {
        // This needs the handler instance, because the card handle and the send buffer come from
        // its request.
        return handler.formatRequest(ioSendPci);
    }

    private String formatRequest(Handle.ScardIoRequest ioSendPci) {
        // The handle and the protocol are printed in lower-case hex, so handle 31 shows as "1f".
        // Hex dumps of the PCI data and the send buffer follow.
        return String.format(
                "_processTransmit handle: %x, protocol: %x, sendPciData: ",
                mRequest.getCard(),
                ioSendPci.protocol
        ) + HexFormatter.format(ioSendPci.pciData) + ", sendBuffer: "
                + HexFormatter.format(mRequest.getSendBuffer().asReadOnlyByteBuffer());
    }

    private static String formatResult(Handle.TransmitResult result) {
        return String.format(
                "_processTransmit protocol: %x, requestData: ",
                result.receivedPci.protocol
        ) + HexFormatter.format(result.receivedPci.pciData) + ", recvBuffer: " + HexFormatter.format(result.buffer);
    }
}
