/*
 * Sends one framed request over a BtConnection and waits for its reply, polling the socket with a
 * tiered wait before each read. Received bytes pile up in a 1024-byte buffer until
 * Message.checkStartEnd extracts a frame. Wait packets are skipped and parsing goes on with the
 * bytes after them, while the final reply must pass its CRC and return-code checks. Long silence
 * triggers a socket reconnect and then a BadDataBtException, which the caller treats as retryable.
 */
package ru.ralvitor.rtcore.bluetooth.device;

import java.nio.ByteBuffer;

import ru.ralvitor.rtcore.bluetooth.device.exception.BadDataBtException;
import ru.ralvitor.rtcore.bluetooth.device.exception.BrokenStreamBtException;
import ru.ralvitor.rtcore.bluetooth.device.exception.BtException;

/* package */ final class BtTransport {
    private static final int MAX_RECEIVE_TIME_MS = 2047;
    private static final int MIN_RECEIVE_TIME_MS = 15;
    private static final int EXPECTED_RECEIVE_TIME_MS = 255;
    private static final int TIME_TO_WAIT_MS = 10;

    private BtTransport() {
        // Hidden constructor
    }

    /**
     * An interrupt ends the sleep early and sets the thread's interrupt flag again instead of
     * throwing, so callers carry on.
     */
    public static void interruptibleSleep(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static Message receive(BtConnection bondedDevice, Message request)
            throws BtException {

        ByteBuffer streamBuffer = ByteBuffer.allocate(1024);

        while (true) {
            // Reset after each wait packet, so the initial 15 ms pause happens once per awaited
            // packet rather than once per read.
            boolean isFirstIteration = true;
            while (true) {
                // Try to parse the message
                ByteBuffer rest = ByteBuffer.allocate(1024);
                // rest receives whatever checkStartEnd leaves after the extracted frame; null
                // means no complete frame has arrived yet.
                ByteBuffer received = Message.checkStartEnd(streamBuffer, rest);
                if (null != received) {
                    if (received.limit() < Header.HEADER_SIZE) {
                        throw new BadDataBtException("Wrong header size");
                    }

                    // Process the message
                    Message response = Message.makeReplyMessage(received, request);
                    if (response.isWaitPacket()) {
                        // If we have wait packet, continue with the data following it
                        streamBuffer = rest;
                        break;
                    }
                    // If we have expected packet
                    response.checkCrc32();
                    response.checkRet();
                    return response;
                }

                // Await for data
                int count = bondedDevice.getBytesAvailable();
                long now = System.currentTimeMillis();
                // The waiting tiers are measured from now. If nothing arrives, the thread sleeps
                // 15 ms once, then yields and polls again until 255 ms have passed, then polls
                // every 10 ms until 2047 ms, and after that reconnects and gives up.
                while (true) {
                    if (count == 0) {
                        if (isFirstIteration) {
                            interruptibleSleep(MIN_RECEIVE_TIME_MS);
                            isFirstIteration = false;
                        }

                        long delay = System.currentTimeMillis() - now;
                        if (delay <= EXPECTED_RECEIVE_TIME_MS) {
                            Thread.yield();
                            count = bondedDevice.getBytesAvailable();
                            continue;
                        } else if (delay <= MAX_RECEIVE_TIME_MS) {
                            interruptibleSleep(TIME_TO_WAIT_MS);
                            count = bondedDevice.getBytesAvailable();
                            continue;
                        }
                    }

                    if (count == 0) {
                        bondedDevice.reconnect();
                        throw new BadDataBtException("No data available");
                    }

                    // A full 1024-byte buffer that still holds no complete frame is rejected
                    // rather than grown.
                    if (!streamBuffer.hasRemaining()) {
                        throw new BadDataBtException("Message is too long");
                    }

                    // Reads at most 512 bytes and never more than the buffer can hold; with 100
                    // bytes free, only 100 are requested.
                    byte[] buffer = new byte[Math.min(512, streamBuffer.remaining())];
                    int receiveCount = bondedDevice.read(buffer);

                    streamBuffer.put(buffer, 0, receiveCount);
                    break;
                }
            }
        }
    }

    private static void send(BtConnection bondedDevice, Message request)
            throws BrokenStreamBtException {
        ByteBuffer buffer = request.getBuffer();

        byte[] bytes = new byte[buffer.limit()];
        // Copies limit bytes with a relative get, so the message buffer must start at position 0,
        // and it is left fully consumed.
        buffer.get(bytes, 0, bytes.length);
        bondedDevice.write(bytes);
    }

    public static Message transmit(BtConnection bondedDevice, Message request)
            throws BtException {
        send(bondedDevice, request);
        return receive(bondedDevice, request);
    }
}
