/*
 * Runs a CCID session with a smart card over USB bulk endpoints. The constructor acquires the USB
 * connection, parses the CCID descriptor, powers the card on, parses the cold ATR and negotiates
 * parameters (PPS, SetParameters, IFSD). After that, transmit sends each APDU either unchanged in
 * one XfrBlock or as a chain of T=1 blocks. Every CCID message passes through sendReceive, which
 * does one bulk-out write and then bulk-in reads, and checks that the reply matches the command.
 * The shared state is a per-command CCID sequence counter and the T=1 send bit. close powers the
 * card off and releases the connection.
 */
package ru.ralvitor.rtcore.usb.ccid;

import android.hardware.usb.UsbDeviceConnection;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

import ru.ralvitor.rtcore.exception.CcidException;
import ru.ralvitor.rtcore.exception.pcsc.InternalErrorException;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.reader.PhysicalReader;
import ru.ralvitor.rtcore.reader.atr.Atr;
import ru.ralvitor.rtcore.reader.card.Apdu;
import ru.ralvitor.rtcore.reader.card.PpsBuilder;
import ru.ralvitor.rtcore.reader.card.PpsParameters;
import ru.ralvitor.rtcore.usb.ccid.message.CcidError;
import ru.ralvitor.rtcore.usb.ccid.message.CcidResponse;
import ru.ralvitor.rtcore.usb.ccid.message.Command;
import ru.ralvitor.rtcore.usb.ccid.message.Response;
import ru.ralvitor.rtcore.usb.ccid.tpdut1.ITpduT1;
import ru.ralvitor.rtcore.usb.ccid.tpdut1.ParametersT1;
import ru.ralvitor.rtcore.usb.ccid.tpdut1.TpduT1;

import unnamed.BitUtils;
import unnamed.LogConfig;

/**
 * One instance owns the USB connection from a successful constructor until close, which releases
 * it.
 */
class CcidTransmitter implements PhysicalReader.Transmitter {
    /**
     * Size of a single bulk-in read; a longer message is assembled across several reads inside
     * receive.
     */
    private static final int RECEIVE_BUFFER_SIZE = 512;
    /**
     * 600000 ms, so each bulk transfer in either direction may block for up to ten minutes.
     */
    private static final int TIMEOUT = 10 * 60 * 1000;

    private final Atr mColdAtr;
    private final CcidDescriptorInfo mCcidDescriptorInfo;
    private final AbstractCcidPcscReader.CcidPhysicalReader mPhysicalReader;

    /**
     * Post-incremented once per command, so it wraps from 127 to -128 as a byte; sendReceive
     * rejects any reply whose sequence differs from its command's.
     */
    private byte mCcidSequenceNumber = 0;
    /**
     * T=1 send sequence bit N(S); it is flipped on every read through getTpduT1SendSequenceNumber.
     */
    private boolean mTpduT1SendSequenceNumber = false;

    public CcidTransmitter(AbstractCcidPcscReader.CcidPhysicalReader physicalReader)
            throws PcscException {
        mPhysicalReader = Objects.requireNonNull(physicalReader);
        // Every failure below goes through the catch, which releases this connection before
        // rethrowing.
        final UsbDeviceConnection usbConnection = physicalReader.acquireUsbConnection();
        try {
            mCcidDescriptorInfo = CcidDescriptorInfo.parse(usbConnection.getRawDescriptors());
            String tag = this.getClass().getName();
            if (LogConfig.isLoggable(Log.VERBOSE)) {
                Log.println(Log.VERBOSE, tag, "CCID descriptor: " + mCcidDescriptorInfo);
            }

            // Automatic voltage selection (0) when the reader selects the card voltage or
            // activates the card on insert by itself; forced 5V (1) otherwise.
            final byte powerOnMode = mCcidDescriptorInfo.hasFeature(
                    CcidDescriptorInfo.Feature.AUTOMATIC_ICC_VOLTAGE_SELECTION)
                    || mCcidDescriptorInfo.hasFeature(
                    CcidDescriptorInfo.Feature.AUTOMATIC_ICC_ACTIVATION_ON_INSERT)
                    ? (byte)0 : (byte)1;
            // The cold ATR is kept for the whole session: negotiation reads its TA1, TA2, TC1 and
            // IFSC, and transmit reads its first offered protocol.
            mColdAtr = Atr.parse(powerOn(powerOnMode));

            // Must come after the ATR is parsed, because negotiation reads mColdAtr.
            negotiateParameters();
        } catch (Exception e) {
            mPhysicalReader.releaseUsbConnection();
            // Any exception, including the IllegalStateException thrown by negotiateParameters, is
            // turned into InternalErrorException here.
            throw new InternalErrorException(e);
        }
    }

    /**
     * An exact echo of the request is accepted. Otherwise the reply must start with 0xFF, its
     * BitUtils.lrc must be 0, and its protocol nibble must match the request's. For example,
     * request PPS0 0x11 and reply PPS0 0x01 pass, because the nibbles match and the reply omits
     * PPS1.
     */
    private static boolean checkPpsSuccess(ByteBuffer ppsRequest, ByteBuffer ppsResponse) {
        if (ppsRequest.equals(ppsResponse)) {
            return true;
        }

        if (ppsResponse.get(0) != (byte)0xFF) {
            return false;
        }

        if (BitUtils.lrc(ppsResponse) != 0) {
            return false;
        }

        byte requestParametersByte = ppsRequest.get(1);
        byte responseParametersByte = ppsResponse.get(1);

        if ((requestParametersByte & 0x0F) != (responseParametersByte & 0x0F)) {
            return false;
        }

        byte mask = 0x10;
        int index = 2;
        // Skip protocol
        for (int i = 0; i < 3; i++) {
            boolean haveRequestBit = (requestParametersByte & mask) != 0;
            boolean haveResponseBit = (responseParametersByte & mask) != 0;

            // A reply may leave out an optional byte that the request had, but may not add one the
            // request lacked.
            if (haveResponseBit != haveRequestBit && haveResponseBit) {
                return false;
            }
            // Byte positions are fixed at 2, 3 and 4 for the flags 0x10, 0x20 and 0x40, because
            // index advances on every pass.
            if (haveResponseBit && ppsResponse.get(index) != ppsRequest.get(index)) {
                return false;
            }

            mask *= 2;
            index++;
        }
        return true;
    }

    /**
     * The PPS request carries only the protocol and the Fi/Di byte. A rejected reply throws
     * IllegalStateException, which negotiateParameters lets through to the constructor.
     */
    private void doPpsExchange(byte protocol, PpsParameters desiredParameters) throws PcscException {
        ByteBuffer request = new PpsBuilder(protocol).setFD(desiredParameters.getFD()).build();
        if (!checkPpsSuccess(request, rawTransmit(request))) {
            throw new IllegalStateException("PPS exchange failed");
        }
    }

    /**
     * Returns the current bit and then flips it, so successive calls yield false, true, false…
     * This is passed as a supplier to ParametersT1 for building I-blocks.
     */
    private boolean getTpduT1SendSequenceNumber() {
        boolean result = mTpduT1SendSequenceNumber;
        mTpduT1SendSequenceNumber = !mTpduT1SendSequenceNumber;
        return result;
    }

    // Negotiates protocol parameters between the reader and the card
    private void negotiateParameters() {
        // Nothing is negotiated when the ATR has TA2 (specific mode) or when the reader negotiates
        // parameters by itself.
        if (mColdAtr.getTA(2).isPresent()
                || mCcidDescriptorInfo.hasFeature(
                        CcidDescriptorInfo.Feature.AUTOMATIC_PARAMETERS_NEGOTIATION)) {
            return;
        }

        try {
            final byte protocol = mColdAtr.getFirstOfferedProtocol();
            // 0x11 is the default Fi/Di value
            final byte TA1 = mColdAtr.getTA(1).isPresent()
                    ? mColdAtr.getTA(1).get() : (byte)17;
            // Built from TA1, the reader's maximum data rate and its default clock; its getFD
            // value goes into both the PPS request and SetParameters.
            final PpsParameters desiredParameters = new PpsParameters(
                    TA1, mCcidDescriptorInfo.getMaxDataRate(), mCcidDescriptorInfo.getDefaultClock()
            );
            // PPS is sent only when the reader does not perform it automatically.
            if (!mCcidDescriptorInfo.hasFeature(CcidDescriptorInfo.Feature.AUTOMATIC_PPS)) {
                doPpsExchange(protocol, desiredParameters);
            }

            // Every protocol other than 1 gets the five-byte T=0 block: Fi/Di, 0, guard time 0,
            // waiting integer 0x0A and clock stop 0.
            if (protocol != 1) {
                setParameters(protocol, ByteBuffer.wrap(new byte[]{
                        desiredParameters.getFD(),
                        0,
                        0,
                        0xA,
                        0
                }));
                return;
            }

            // The seven T=1 bytes in order are Fi/Di, the checksum/convention byte 0x10, the guard
            // time from TC1 (0 when TC1 is absent), BWI/CWI, clock stop 0, the IFSC from the ATR,
            // and NAD 0.
            final byte TC1 = mColdAtr.getTC(1).isPresent() ? mColdAtr.getTC(1).get() : 0;
            final byte IFSC = mColdAtr.getIfsc();

            setParameters(protocol, ByteBuffer.wrap(new byte[]{
                    desiredParameters.getFD(),
                    0x10,
                    TC1,
                    0x4D, // BWI = 4, CWI = 13
                    0,
                    IFSC,
                    0,
            }));

            // Unless the reader exchanges IFSD itself, an IFS request is sent. The byte cast keeps
            // only the low 8 bits of the reader's maximum IFSD, and the checked reply is
            // discarded.
            if (!mCcidDescriptorInfo.hasFeature(CcidDescriptorInfo.Feature.AUTOMATIC_IFSD_EXCHANGE)
            ) {
                final byte IFSD = (byte) mCcidDescriptorInfo.getMaxIfsd();
                transmitT1SBlockRequest(TpduT1.buildSBlock(
                        IFSD, false, ITpduT1.SBlockType.IFS
                ));
            }
        } catch (PcscException e) {
            // Failures surface as IllegalStateException, which the constructor then wraps in
            // InternalErrorException.
            throw new IllegalStateException("Something went wrong during reader and card negotiation", e);
        }
    }

    private ByteBuffer powerOff() throws CcidException {
        // The card is powered off with the next sequence number.
        return sendReceive(Command.powerOffCommand(mCcidSequenceNumber++)).getData();
    }

    private ByteBuffer powerOn(byte powerOnMode) throws CcidException {
        // The returned data is the card's ATR.
        return sendReceive(Command.powerOnCommand(mCcidSequenceNumber++, powerOnMode)).getData();
    }

    /**
     * Sends curToSend and handles the reply by type, recursing whenever a follow-up block is
     * needed. I-block data is appended to apduResponse; an ACK R-block ends a step of command
     * chaining; IFS and WTX requests are answered and the real reply is awaited. lastSent stays
     * the block originally sent throughout the recursion.
     */
    private void processT1Block(ByteArrayOutputStream apduResponse,
                                TpduT1 lastSent,
                                TpduT1 curToSend
    ) throws PcscException, IOException {
        final TpduT1 curReceived;
        try {
            curReceived = TpduT1.parse(rawTransmit(curToSend.getRawTpdu()));
        } catch (RuntimeException e) {
            String tag = this.getClass().getName();
            if (LogConfig.isLoggable(Log.INFO)) {
                Log.println(Log.INFO, tag, "Error in TPDU blocks" + '\n' + Log.getStackTraceString(e));
            }
            // When the reply cannot be parsed, an OTHER_ERROR R-block is sent and its reply is
            // processed in place of the bad one.
            processT1Block(
                    apduResponse, lastSent, TpduT1.buildRBlock(
                            false, ITpduT1.RBlockType.OTHER_ERROR
                    )
            );
            return;
        }

        switch (curReceived.getType()) {
            case I_BLOCK:
                // Data is appended in arrival order, so a chained response becomes one contiguous
                // APDU.
                apduResponse.write(curReceived.getInfo());
                if (curReceived.hasMoreDataBit()) {
                    // Acknowledges with the inverse of the received sequence bit, asking for the
                    // next block. The recursion stops at the first block without the more-data
                    // bit.
                    processT1Block(apduResponse, lastSent, TpduT1.buildRBlock(
                            !curReceived.getSequenceNumberBit(), ITpduT1.RBlockType.ACKNOWLEDGEMENT
                    ));
                }
                break;
            case R_BLOCK: {
                if (ITpduT1.RBlockType.ACKNOWLEDGEMENT != curReceived.getRBlockType()) {
                    throw new IllegalStateException("Received R-block with error: " + curReceived.getRBlockType());
                }
                // The acknowledgement must carry a sequence bit different from the sent I-block's;
                // equal bits throw.
                if (lastSent.getSequenceNumberBit() == curReceived.getSequenceNumberBit()) {
                    throw new IllegalStateException("Received R-block with wrong sequence number bit");
                }
                break;
            }
            case S_BLOCK:
                // Only requests from the card are accepted here, not responses.
                if (curReceived.hasResponseBit()) {
                    throw new IllegalStateException("Received unexpected S-block with response bit set");
                }
                switch (curReceived.getSBlockType()) {
                    case ABORT: {
                        // The abort is answered with a response S-block and the card's reply to it
                        // is processed before throwing.
                        final TpduT1 abortResponseBlock = TpduT1.buildSBlock(
                                true, curReceived.getSBlockType()
                        );
                        processT1Block(apduResponse, lastSent, abortResponseBlock);
                        throw new IllegalStateException("Received abort request");
                    }
                    case IFS:
                    case WTX: {
                        // The first info byte (the IFS value or the WTX multiplier) is echoed back
                        // unchanged in the response S-block.
                        final byte info = curReceived.getInfo()[0];
                        String tag = this.getClass().getName();
                        if (LogConfig.isLoggable(Log.VERBOSE)) {
                            Log.println(Log.VERBOSE, tag, "Card requests " + curReceived.getSBlockType()
                                    + " with value: " + info);
                        }
                        final TpduT1 responseSBlock = TpduT1.buildSBlock(
                                info, true, curReceived.getSBlockType()
                        );
                        processT1Block(apduResponse, lastSent, responseSBlock);
                        break;
                    }
                    default:
                        throw new IllegalStateException("Received unexpected S-block type: " + curReceived.getSBlockType());
                }
                break;
            default:
                throw new IllegalStateException("Unexpected block type: " + curReceived.getType());
        }
    }

    /**
     * Wraps data in an XfrBlock command. PPS requests, T=1 blocks and whole APDUs all go through
     * here, and CcidException becomes InternalErrorException.
     */
    private ByteBuffer rawTransmit(ByteBuffer data) throws PcscException {
        try {
            return sendReceive(Command.xfrBlockCommand(mCcidSequenceNumber++, data)).getData();
        } catch (CcidException e) {
            throw new InternalErrorException(e);
        }
    }

    private Response receive() throws CcidException {
        ByteBuffer leftover = ByteBuffer.allocate(0);
        ByteBuffer receiveBuffer = ByteBuffer.allocate(RECEIVE_BUFFER_SIZE);

        Response response;
        // The outer loop repeats while the status has bit 0x80 set (time extension). For example,
        // status 0x80 reads again, 0x00 returns, and 0x40 throws first.
        do {
            response = new Response();
            // leftover is the last chunk sliced from its position after addData; it is fed into
            // the next Response when the outer loop repeats.
            response.addData(leftover);
            // Reads continue until the header has arrived and the length it declares has been
            // fully received.
            while (!response.isHeaderRead() || response.bytesLeft() > 0) {
                int bytes = mPhysicalReader.getUsbConnection().bulkTransfer(
                        mPhysicalReader.getInputEndpoint(),
                        receiveBuffer.array(),
                        receiveBuffer.limit(),
                        TIMEOUT
                );

                // A negative count means the bulk transfer failed or timed out.
                if (bytes < 0) {
                    throw new CcidException("BulkTransfer error " + bytes);
                }
                if (bytes > receiveBuffer.limit()) {
                    throw new CcidException("Buffer size error " + bytes);
                }

                // receiveBuffer keeps position 0, so this slice spans the whole array before its
                // limit is cut to the bytes just read.
                ByteBuffer newData = receiveBuffer.slice();
                ((Buffer) newData).limit(bytes);
                response.addData(newData);
                leftover = newData.slice();
            }
            // Command failed
            if ((response.getStatus() & 0x40) != 0) {
                // The error byte is mapped to a CcidError only for the exception message.
                final CcidError error = CcidError.fromValue(response.getError());
                throw new CcidException("Receive error: " + error);
            }
            // Time extension requested, wait for the next response
        } while ((response.getStatus() & ~0x7F) != 0);

        return response;
    }

    /**
     * The whole command goes out in a single bulk-out write; a partial write counts as failure.
     */
    private void send(Command command) throws CcidException {
        ByteBuffer buffer = command.getBuffer();
        int result = mPhysicalReader.getUsbConnection().bulkTransfer(
                mPhysicalReader.getOutputEndpoint(),
                buffer.array(),
                buffer.limit(),
                TIMEOUT
        );
        if (result < 0 || result != buffer.limit()) {
            throw new CcidException("Send error " + result);
        }
    }

    /**
     * Enforces strict pairing: the reply's message type must be the one the command expects, and
     * its slot and sequence must equal the command's. Any mismatch throws.
     */
    private Response sendReceive(Command command) throws CcidException {
        send(command);
        final Response response = receive();
        CcidResponse expectedCcidResponse = command.getCcidCommand().getCcidResponse();
        if (expectedCcidResponse != response.getCcidResponse(expectedCcidResponse)
                || command.getSlot() != response.getSlot()
                || command.getSequence() != response.getSequence()) {
            throw new CcidException("Unexpected response " + response);
        }
        return response;
    }

    /**
     * The reply data is returned, but negotiateParameters ignores it.
     */
    private ByteBuffer setParameters(byte protocol, ByteBuffer parameters) throws PcscException {
        try {
            return sendReceive(Command.setParametersCommand(mCcidSequenceNumber++, protocol, parameters
            )).getData();
        } catch (CcidException e) {
            throw new InternalErrorException(e);
        }
    }

    /**
     * The APDU is split into I-blocks sized by the ATR's IFSC, each taking the next send bit.
     * Every block is passed as both lastSent and curToSend, and the card's I-block data collects
     * into one buffer. If no I-block arrives, the result is empty.
     */
    private ByteBuffer transmitT1IBlockChain(Apdu commandApdu) throws PcscException {
        ByteArrayOutputStream responseApdu = new ByteArrayOutputStream();
        try {
            for (TpduT1 tpduRequest : TpduT1.buildIBlocks(
                    commandApdu, new ParametersT1(this::getTpduT1SendSequenceNumber, mColdAtr.getIfsc())
            )) {
                processT1Block(responseApdu, tpduRequest, tpduRequest);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot write info to stream", e);
        }
        return ByteBuffer.wrap(responseApdu.toByteArray());
    }

    /**
     * Only S-blocks may be sent here, and the reply must be an S-block of the same type with the
     * response bit set.
     */
    private TpduT1 transmitT1SBlockRequest(TpduT1 sBlockRequest) throws PcscException {
        if (ITpduT1.Type.S_BLOCK != sBlockRequest.getType()) {
            throw new IllegalStateException("Wrong block type: " + sBlockRequest);
        }

        final TpduT1 response = TpduT1.parse(rawTransmit(sBlockRequest.getRawTpdu()));
        if (response.getSBlockType() != sBlockRequest.getSBlockType()) {
            throw new IllegalStateException(new StringBuilder("Received unexpected S-block response: ")
                    .append(response.getSBlockType()).append(" expected: ").append(sBlockRequest.getSBlockType()).toString());
        }

        if (!response.hasResponseBit()) {
            throw new IllegalStateException("Received S-block does not contain response bit");
        }

        return response;
    }

    @Override
    public void close() throws PcscException {
        try {
            powerOff();
        } catch (CcidException e) {
            throw new InternalErrorException("Can't do power off", e);
        } finally {
            mPhysicalReader.releaseUsbConnection();
        }
    }

    @Override
    public ByteBuffer transmit(Apdu apdu) throws PcscException {
        if (mColdAtr.getFirstOfferedProtocol() == 1
                && mCcidDescriptorInfo.isSupportedT1()
                && (mCcidDescriptorInfo.getExchangeLevel()
                == CcidDescriptorInfo.ExchangeLevel.TPDU)
        ) {
            return transmitT1IBlockChain(apdu);
        } else {
            return rawTransmit(apdu.asByteBuffer());
        }
    }
}
