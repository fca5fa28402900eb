// Stand-in device: a USB CCID smart-card reader (TPDU level, T=1) holding one token card. It answers
// the reader commands the transport sends (power on/off, XfrBlock, SetParameters) and, inside the
// card, T=1 blocks (chaining, IFS, R-block retransmission) and the APDUs GET DATA (ATR) and reset;
// every other APDU is recorded and answered with status word 6D00. It is not the token itself: no
// file system, keys or signing.
package device;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CcidTokenDevice {
    public static final int VENDOR_ID = 0x0A89;
    public static final int PRODUCT_ID = 0x0030;
    /** The card's IFSC (TA3 of the ATR) and the reader's largest IFSD: blocks carry at most 16 bytes. */
    public static final int BLOCK_SIZE = 16;

    /** TS, T0 (TD1, 11 historical bytes), TD1 (T=1, TD2), TD2 (T=1, TA3), TA3 = IFSC, history, TCK. */
    public final byte[] atr;
    /** The APDUs the card received, whole (chained commands joined). */
    public final List<byte[]> apdus = new ArrayList<>();
    /** Every T=1 block the card received. */
    public final List<byte[]> blocks = new ArrayList<>();

    private final ArrayDeque<Byte> toHost = new ArrayDeque<>();
    private final ByteArrayOutputStream command = new ByteArrayOutputStream();
    private boolean t1;
    private int ifsd = 32;
    private boolean cardSequence;
    private byte[] pendingResponse = new byte[0];
    private int pendingOffset;
    private byte[] lastBlock;
    private int corruptReplies;

    public CcidTokenDevice() {
        byte[] history = "RalvitorECP".getBytes(StandardCharsets.US_ASCII);
        ByteBuffer b = ByteBuffer.allocate(6 + history.length);
        b.put((byte) 0x3B).put((byte) (0x80 | history.length)).put((byte) 0x81).put((byte) 0x11).put((byte) BLOCK_SIZE)
                .put(history);
        byte tck = 0;
        for (int i = 1; i < b.position(); i++) {
            tck ^= b.get(i);
        }
        b.put(tck);
        atr = b.array();
    }

    /** The CCID class descriptor (54 bytes) inside an interface's extra descriptors. */
    public byte[] rawDescriptors() {
        ByteBuffer d = ByteBuffer.allocate(54).order(ByteOrder.LITTLE_ENDIAN);
        d.put((byte) 54).put((byte) 0x21).putShort((short) 0x0110).put((byte) 0).put((byte) 0x07)
                .putInt(2)              // dwProtocols: T=1
                .putInt(4000).putInt(4000).put((byte) 0)
                .putInt(10752).putInt(10752).put((byte) 0)
                .putInt(BLOCK_SIZE)     // dwMaxIFSD
                .putInt(0).putInt(0)
                .putInt(0x00010000)     // dwFeatures: TPDU level exchange, nothing automatic
                .putInt(271).put((byte) 0xFF).put((byte) 0xFF).putShort((short) 0).put((byte) 0).put((byte) 1);
        return d.array();
    }

    /** The next reply of the card goes out with a wrong LRC (a line error), the retransmission right. */
    public synchronized void corruptNextReply() {
        corruptReplies++;
    }

    /** Bulk OUT: one CCID command from the host. */
    public synchronized int write(byte[] data, int length) {
        ByteBuffer m = ByteBuffer.wrap(data, 0, length).order(ByteOrder.LITTLE_ENDIAN);
        byte type = m.get(0);
        byte seq = m.get(6);
        byte[] body = Arrays.copyOfRange(data, 10, 10 + m.getInt(1));
        switch (type) {
            case 0x62: // PC_to_RDR_IccPowerOn
                t1 = false;
                cardSequence = false;
                reply((byte) 0x80, seq, (byte) 0, atr);
                break;
            case 0x63: // PC_to_RDR_IccPowerOff
                reply((byte) 0x81, seq, (byte) 1, new byte[0]);
                break;
            case 0x61: // PC_to_RDR_SetParameters
                t1 = m.get(7) == 1;
                reply((byte) 0x82, seq, (byte) 0, body);
                break;
            case 0x6F: // PC_to_RDR_XfrBlock
                reply((byte) 0x80, seq, (byte) 0, t1 ? block(body) : body); // before T=1: the PPS echo
                break;
            default:
                reply((byte) 0x81, seq, (byte) 0, new byte[0]);
        }
        return length;
    }

    /** Bulk IN: the reader's pending reply bytes. */
    public synchronized int read(byte[] buffer, int length) {
        int n = 0;
        while (n < length && !toHost.isEmpty()) {
            buffer[n++] = toHost.poll();
        }
        return n;
    }

    private void reply(byte type, byte seq, byte status, byte[] data) {
        ByteBuffer r = ByteBuffer.allocate(10 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        r.put(type).putInt(data.length).put((byte) 0).put(seq).put(status).put((byte) 0).put((byte) 0).put(data);
        for (byte b : r.array()) {
            toHost.add(b);
        }
    }

    private byte[] block(byte[] received) {
        blocks.add(received);
        byte lrc = 0;
        for (byte b : received) {
            lrc ^= b;
        }
        int pcb = received[1] & 0xFF;
        if (lrc != 0) {
            return send(rBlock(false, 1)); // EDC error
        }
        byte[] info = Arrays.copyOfRange(received, 3, 3 + (received[2] & 0xFF));
        if ((pcb & 0x80) == 0) { // I-block: N(S) in bit 7, M in bit 6
            command.write(info, 0, info.length);
            if ((pcb & 0x20) != 0) {
                return send(rBlock((pcb & 0x40) == 0, 0));
            }
            byte[] apdu = command.toByteArray();
            command.reset();
            apdus.add(apdu);
            pendingResponse = respond(apdu);
            pendingOffset = 0;
            return nextChunk();
        }
        if ((pcb & 0xC0) == 0x80) { // R-block
            if ((pcb & 0x0F) != 0 || pendingOffset >= pendingResponse.length) {
                return send(lastBlock); // error, or nothing left: the last block again
            }
            return nextChunk();
        }
        if ((pcb & 0x3F) == 0x01) { // S(IFS request)
            ifsd = info[0] & 0xFF;
        }
        return send(frame(pcb | 0x20, info)); // S-block response
    }

    private byte[] nextChunk() {
        int size = Math.min(ifsd, pendingResponse.length - pendingOffset);
        byte[] chunk = Arrays.copyOfRange(pendingResponse, pendingOffset, pendingOffset + size);
        pendingOffset += size;
        int pcb = (cardSequence ? 0x40 : 0) | (pendingOffset < pendingResponse.length ? 0x20 : 0);
        cardSequence = !cardSequence;
        return send(frame(pcb, chunk));
    }

    private byte[] respond(byte[] apdu) {
        if (apdu.length >= 4 && apdu[0] == 0x00 && apdu[1] == (byte) 0xCA && apdu[2] == 0x5F && apdu[3] == 0x51) {
            byte[] r = Arrays.copyOf(atr, atr.length + 2);
            r[atr.length] = (byte) 0x90;
            return r;
        }
        if (apdu.length >= 4 && apdu[0] == (byte) 0x80 && apdu[1] == 0x00) {
            return new byte[] {(byte) 0x90, 0x00};
        }
        return new byte[] {0x6D, 0x00};
    }

    private byte[] send(byte[] block) {
        lastBlock = block;
        if (corruptReplies > 0) {
            corruptReplies--;
            byte[] bad = block.clone();
            bad[bad.length - 1] ^= 0x55;
            return bad;
        }
        return block;
    }

    private static byte[] rBlock(boolean sequence, int error) {
        return frame(0x80 | (sequence ? 0x10 : 0) | error, new byte[0]);
    }

    private static byte[] frame(int pcb, byte[] info) {
        byte[] b = new byte[4 + info.length];
        b[1] = (byte) pcb;
        b[2] = (byte) info.length;
        System.arraycopy(info, 0, b, 3, info.length);
        byte lrc = 0;
        for (int i = 0; i < b.length - 1; i++) {
            lrc ^= b[i];
        }
        b[b.length - 1] = lrc;
        return b;
    }
}
