/*
 * Reads notifications from a USB reader's interrupt endpoint and parses them into slot-change or
 * hardware-error messages. The constructor acquires the reader's connection and binds one
 * UsbRequest to the endpoint, and close releases that connection. receiveInterrupt queues a read
 * and blocks in requestWait. It wraps either the parsed Message or the failure in a ReceiveResult,
 * which throws the failure only when getMessage is called.
 */
package ru.ralvitor.rtcore.usb.ccid.message;

import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbRequest;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.usb.UsbPcscReader;

public class InterruptReceiver implements AutoCloseable {
    private final UsbPcscReader.UsbPhysicalReader mUsbPhysicalReader;
    private final UsbEndpoint mInterruptEndpoint;
    private final UsbRequest mInterruptRequest = new UsbRequest();

    public InterruptReceiver(
            final UsbPcscReader.UsbPhysicalReader usbPhysicalReader)
            throws PcscException {
        mUsbPhysicalReader = Objects.requireNonNull(usbPhysicalReader);
        mInterruptEndpoint = Objects.requireNonNull(mUsbPhysicalReader.getInterruptEndpoint());
        mInterruptRequest.initialize(mUsbPhysicalReader.acquireUsbConnection(),
                mInterruptEndpoint);
    }

    @Override
    public void close() throws PcscException {
        mUsbPhysicalReader.releaseUsbConnection();
    }

    public ReceiveResult receiveInterrupt() {
        // A fresh buffer sized to the endpoint's max packet size is made on each call; after the
        // request completes, its position is the number of bytes received.
        final ByteBuffer buffer =
                ByteBuffer.allocate(mInterruptEndpoint.getMaxPacketSize());
        if (!mInterruptRequest.queue(buffer)) {
            return ReceiveResult.error(new RuntimeException("Queueing operation failed"));
        }
        // requestWait returns whichever request on the connection completed; if it is not this
        // one, the read is reported as an error and is not retried.
        if (!mInterruptRequest.equals(mUsbPhysicalReader.getUsbConnection().requestWait())) {
            return ReceiveResult.error(new RuntimeException("Can not get request result"));
        }
        try {
            // Copies only the received bytes, so position 2 gives a 2-byte array for a slot
            // change; parse failures, including an empty packet, become an error result.
            return ReceiveResult.success(Message.parse(Arrays.copyOf(buffer.array(),
                    buffer.position())));
        } catch (Exception e) {
            return ReceiveResult.error(e);
        }
    }

    public static class ReceiveResult {
        private final Message mMessage;
        private final RuntimeException mException;

        private ReceiveResult(final Message message,
                              final Exception exception) {
            mMessage = message;
            // Any failure is wrapped in a RuntimeException so getMessage can throw it unchecked; a
            // result with neither a message nor an exception is rejected.
            mException = exception != null ? new RuntimeException(exception) : null;
            if (mMessage == null && exception == null) {
                throw new IllegalStateException("Both message end exception are null");
            }
        }

        public static ReceiveResult error(final Exception exception) {
            return new ReceiveResult(null, exception);
        }

        public static ReceiveResult success(final Message message) {
            return new ReceiveResult(message, null);
        }

        public Message getMessage() {
            final RuntimeException exception = mException;
            if (exception != null) {
                throw exception;
            }
            return Objects.requireNonNull(mMessage);
        }
    }

    public static class Message {
        public static final byte CURRENT_STATE_MASK = 1;
        public static final byte CHANGED_STATUS_MASK = 2;

        private final CcidInterrupt mType;
        private final byte[] mBytes;

        private Message(final CcidInterrupt type,
                        final byte[] bytes) {
            mType = Objects.requireNonNull(type);
            mBytes = Objects.requireNonNull(bytes);
        }

        public static Message parse(final byte[] bytes) {
            final CcidInterrupt type = CcidInterrupt.fromValue(bytes[0]);
            // The length must match exactly: 2 bytes for NotifySlotChange and 4 for HardwareError.
            // An unknown type byte has already thrown in fromValue.
            if (type.getMessageSize() == bytes.length) {
                return new Message(type, bytes);
            } else {
                throw new IllegalStateException("Can not parse interrupt message: " + type);
            }
        }

        public CcidInterrupt getType() {
            return mType;
        }

        public boolean isSlot0Present() {
            if (CcidInterrupt.RDR_to_PC_NotifySlotChange == getType()) {
                // Byte 1 holds slot 0's bits, with bit 0 for current presence and bit 1 for the
                // changed flag, so 0x03 means a card is present and its state changed.
                return (mBytes[1] & CURRENT_STATE_MASK) != 0;
            } else {
                throw new IllegalStateException("Wrong message type: " + getType());
            }
        }

        public boolean isSlot0StateChanged() {
            if (CcidInterrupt.RDR_to_PC_NotifySlotChange == getType()) {
                return (mBytes[1] & CHANGED_STATUS_MASK) != 0;
            } else {
                throw new IllegalStateException("Wrong message type: " + getType());
            }
        }
    }
}
