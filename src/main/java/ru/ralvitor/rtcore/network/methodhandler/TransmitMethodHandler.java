package ru.ralvitor.rtcore.network.methodhandler;

import ru.ralvitor.proto.PcscCall$TransmitCall;
import ru.ralvitor.proto.PcscPci$PciRequest;
import ru.ralvitor.proto.PcscResult$TransmitResult;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.handle.Handle;
import ru.ralvitor.rtcore.network.api.Api;
import ru.ralvitor.rtcore.reader.card.Apdu;

import unnamed.HexFormatter;
import unnamed.jp0;
import unnamed.mp0;
import unnamed.oq4;
import unnamed.ve5;

/**
 * Handles one transmit call: sends the request's send buffer to the card behind the request's
 * handle and returns the card's reply together with its receive PCI.
 */
class TransmitMethodHandler extends PcscMethodHandler<PcscCall$TransmitCall, PcscResult$TransmitResult> {

    public TransmitMethodHandler(mp0 rawRequest, Api api) throws ve5 {
        super(PcscCall$TransmitCall.parseFrom(rawRequest), api);
    }

    @Override
    public PcscResult$TransmitResult doProcess() throws PcscException {

        // The send PCI is built from the protocol and PCI data carried in the request.
        Handle.ScardIoRequest ioSendPci = new Handle.ScardIoRequest(
                mRequest.getRequest().getProtocol(),
                mRequest.getRequest().getData().c()
        );
        // Kind 2 falls to the default branch of PairLogMessageSupplier, which formats this
        // request. The string is built only when the supplier's get() is called.
        logv(new PairLogMessageSupplier(2, this, ioSendPci));
        Handle.TransmitResult result = getScardHandle(mRequest.getCard())
                        .transmit(Apdu.wrap(mRequest.getSendBuffer().c()), ioSendPci);

        oq4 resultBuilder = PcscResult$TransmitResult.newBuilder();

        jp0 recvBuffer = mp0.m(result.buffer);
        resultBuilder.c();
        ((PcscResult$TransmitResult) resultBuilder.x).setRecvBuffer(recvBuffer);

        // The card's receive PCI is copied into a nested PciRequest and attached as the result's
        // request field.
        oq4 transmitResultPciBuilder = PcscPci$PciRequest.newBuilder();
        int protocol = result.receivedPci.protocol;
        transmitResultPciBuilder.c();
        ((PcscPci$PciRequest) transmitResultPciBuilder.x).setProtocol(protocol);
        jp0 pciData = mp0.m(result.receivedPci.pciData);
        transmitResultPciBuilder.c();
        ((PcscPci$PciRequest) transmitResultPciBuilder.x).setData(pciData);

        resultBuilder.c();
        ((PcscResult$TransmitResult) resultBuilder.x).setRequest((PcscPci$PciRequest) transmitResultPciBuilder.a());

        // Kind 8 matches no case in LogMessageSupplier, so it reaches the default branch, which
        // formats a transmit result.
        logv(new LogMessageSupplier(result, 8));

        return (PcscResult$TransmitResult) resultBuilder.a();
    }


    /**
     * Only the status code is set here. The receive buffer and PCI stay unset.
     */
    @Override
    public PcscResult$TransmitResult buildFailedResult(int result) {
        oq4 transmitResultBuilder = PcscResult$TransmitResult.newBuilder();
        transmitResultBuilder.c();
        ((PcscResult$TransmitResult) transmitResultBuilder.x).setResult(result);
        return (PcscResult$TransmitResult) transmitResultBuilder.a();
    }


    /**
     * Static entry points for the log suppliers.
     */
    public static String describeResult(Handle.TransmitResult result) {
        return formatResult(result);
    }

    public static String describeRequest(TransmitMethodHandler handler, Handle.ScardIoRequest ioSendPci) {
        return handler.formatRequest(ioSendPci);
    }

    private String formatRequest(Handle.ScardIoRequest ioSendPci) {
        return String.format(
                "_processTransmit handle: %x, protocol: %x, sendPciData: ",
                mRequest.getCard(),
                ioSendPci.protocol
        ) + HexFormatter.format(ioSendPci.pciData) + ", sendBuffer: "
                + HexFormatter.format(mRequest.getSendBuffer().c());
    }

    /**
     * The protocol is printed in hex. PCI data and the receive buffer go through HexFormatter.
     */
    private static String formatResult(Handle.TransmitResult result) {
        return String.format(
                "_processTransmit protocol: %x, requestData: ",
                result.receivedPci.protocol
        ) + HexFormatter.format(result.receivedPci.pciData) + ", recvBuffer: " + HexFormatter.format(result.buffer);
    }
}
