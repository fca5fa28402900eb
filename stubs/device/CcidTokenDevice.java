// Stand-in device: a USB CCID smart-card reader (TPDU level, T=1) holding one token card. It answers
// the reader commands the transport sends (power on/off, XfrBlock, SetParameters) and, inside the
// card, T=1 blocks (chaining, IFS, R-block retransmission) and the APDUs below; every APDU is recorded,
// any other is answered with status word 6D00. The card holds one key container: its name, a GOST
// R 34.10-2012 (256 bit) key pair the card made, a PIN with a try counter, and a certificate for the
// key issued by a stand-in CA (BouncyCastle) to the owner set at construction. The key never leaves
// the card: it signs digests and agrees VKO keys (BouncyCastle's low-level GOST signer and agreement).
//   00 CA 5F 51          GET DATA: the ATR
//   80 00 00 00          reset (logs the PIN out, as power on does)
//   00 CA 01 00          GET DATA: the containers, each as 80 Ln name
//   00 CA 01 01          GET DATA: the certificate (DER); more than Le bytes: 61xx, then
//   00 C0 00 00 Le       GET RESPONSE: the next part
//   00 20 00 81 PIN      VERIFY: 9000; wrong 63Cx (x tries left), none left 6983; no data: the state
//   00 20 FF 81          VERIFY: logs the PIN out
//   00 2A 9E 9A digest   PSO COMPUTE DIGITAL SIGNATURE over a 32-byte GOST R 34.11-2012 digest: s || r
//                        (32 bytes each, as BouncyCastle's GOST3411-2012-256WITHECGOST3410-2012-256)
//   00 2A 80 86 86 40 Q 87 Ln UKM
//                        PSO DECIPHER as key agreement: the VKO (RFC 7836, GOST R 34.11-2012 256 bit) KEK
//                        for the sender's public key Q (x || y, little-endian) and the UKM
// Signing and agreement need the PIN verified (6982 otherwise). No file system.
package device;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNumericString;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.crypto.agreement.ECVKOAgreement;
import org.bouncycastle.crypto.digests.GOST3411_2012_256Digest;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.params.ParametersWithUKM;
import org.bouncycastle.crypto.signers.ECGOST3410_2012Signer;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECNamedCurveGenParameterSpec;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.util.BigIntegers;

public class CcidTokenDevice {
    public static final int VENDOR_ID = 0x0A89;
    public static final int PRODUCT_ID = 0x0030;
    /** The card's IFSC (TA3 of the ATR) and the reader's largest IFSD: blocks carry at most 16 bytes. */
    public static final int BLOCK_SIZE = 16;
    /** The container on the card, the PIN that opens its key and the tries the PIN has. */
    public static final String CONTAINER = "director-kep";
    public static final String PIN = "12345678";
    public static final int PIN_TRIES = 3;
    /** The owner of the default card: the head of an organisation. */
    public static final String SURNAME = "Петров";
    public static final String GIVEN_NAME = "Пётр Петрович";
    public static final String INN = "770712345633";
    public static final String ORG_INN = "7707083893";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();

    /** TS, T0 (TD1, 11 historical bytes), TD1 (T=1, TD2), TD2 (T=1, TA3), TA3 = IFSC, history, TCK. */
    public final byte[] atr;
    /** The APDUs the card received, whole (chained commands joined). */
    public final List<byte[]> apdus = new ArrayList<>();
    /** Every T=1 block the card received. */
    public final List<byte[]> blocks = new ArrayList<>();
    /** The DER certificate of the container's key. */
    public final byte[] certificate;

    private final ECPrivateKeyParameters key;
    private int triesLeft = PIN_TRIES;
    private boolean verified;
    private byte[] moreData;

    private final ArrayDeque<Byte> toHost = new ArrayDeque<>();
    private final ByteArrayOutputStream command = new ByteArrayOutputStream();
    private boolean t1;
    private int ifsd = 32;
    private boolean cardSequence;
    private byte[] pendingResponse = new byte[0];
    private int pendingOffset;
    private byte[] lastBlock;
    private int corruptReplies;

    /** A card for the default owner (an organisation's head). */
    public CcidTokenDevice() {
        this(SURNAME, GIVEN_NAME, INN, ORG_INN);
    }

    /** A card whose certificate names this owner: surname, given name(s), INN (12 digits) and the organisation's INN (10 digits, or null). */
    public CcidTokenDevice(String surname, String givenName, String inn, String orgInn) {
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
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("ECGOST3410-2012", BC);
            generator.initialize(new ECNamedCurveGenParameterSpec("Tc26-Gost-3410-12-256-paramSetA"), RANDOM);
            KeyPair keys = generator.generateKeyPair();
            key = (ECPrivateKeyParameters) ECUtil.generatePrivateKeyParameter(keys.getPrivate());
            X500NameBuilder subject = new X500NameBuilder(BCStyle.INSTANCE)
                    .addRDN(BCStyle.CN, surname + " " + givenName)
                    .addRDN(BCStyle.SURNAME, new DERUTF8String(surname))
                    .addRDN(BCStyle.GIVENNAME, new DERUTF8String(givenName))
                    .addRDN(new ASN1ObjectIdentifier("1.2.643.3.131.1.1"), new DERNumericString(inn));
            if (orgInn != null) {
                subject.addRDN(new ASN1ObjectIdentifier("1.2.643.100.4"), new DERNumericString(orgInn));
            }
            certificate = Ca.issue(subject.build(), keys);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
                // Power on leaves ifsd as it was and keeps any half-received chained command in
                // the buffer. Under ISO/IEC 7816-3, a card starts each session with the default
                // IFSD of 32 and no chain pending.
                t1 = false;
                cardSequence = false;
                verified = false;
                moreData = null;
                reply((byte) 0x80, seq, (byte) 0, atr);
                break;
            case 0x63: // PC_to_RDR_IccPowerOff
                // Power off changes no card state in this stub, so a verified PIN stays verified
                // until the next power on. A real card loses its security status as soon as its
                // power is cut.
                reply((byte) 0x81, seq, (byte) 1, new byte[0]);
                break;
            case 0x61: // PC_to_RDR_SetParameters
                t1 = m.get(7) == 1;
                // The reply's byte 9 is always 0 in this stub. In a CCID RDR_to_PC_Parameters
                // message that byte is bProtocolNum, which a reader sets to 1 once T=1 is
                // selected.
                reply((byte) 0x82, seq, (byte) 0, body);
                break;
            case 0x6F: // PC_to_RDR_XfrBlock
                reply((byte) 0x80, seq, (byte) 0, t1 ? block(body) : body); // before T=1: the PPS echo
                break;
            default:
                // An unknown command gets a success status (0) in this stub. The CCID
                // specification has the reader mark the command as failed, with bError 0 for a
                // command it does not support.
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
            // After an LRC error, the R-block always carries N(R) 0 in this stub. ISO/IEC 7816-3
            // has N(R) give the N(S) of the I-block the card expects next.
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
            // The card goes only by the R-block's error bits here and never compares N(R) with the
            // N(S) of its last I-block. ISO/IEC 7816-3 uses that comparison to tell a request to
            // resend from an acknowledgement of a chained block.
            if ((pcb & 0x0F) != 0 || pendingOffset >= pendingResponse.length) {
                return send(lastBlock); // error, or nothing left: the last block again
            }
            return nextChunk();
        }
        if ((pcb & 0x3F) == 0x01) { // S(IFS request)
            ifsd = info[0] & 0xFF;
        }
        // Every S request is answered with its response, but only IFS changes any state. An
        // S(RESYNCH) request leaves cardSequence and the chained command as they were, unlike
        // ISO/IEC 7816-3, where resynchronisation resets both sequence numbers.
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
        byte[] more = moreData;
        moreData = null;
        int lc = apdu.length > 5 ? apdu[4] & 0xFF : 0;
        if (apdu.length < 4 || apdu.length > 5 && apdu.length != 5 + lc && apdu.length != 6 + lc) {
            return sw(0x6700);
        }
        int header = (apdu[0] & 0xFF) << 24 | (apdu[1] & 0xFF) << 16 | (apdu[2] & 0xFF) << 8 | apdu[3] & 0xFF;
        byte[] data = Arrays.copyOfRange(apdu, 5, 5 + lc);
        int le = apdu.length == 5 ? apdu[4] & 0xFF : apdu.length == 6 + lc ? apdu[5 + lc] & 0xFF : 0;
        le = le == 0 ? 256 : le; // Le 00 (or none): up to 256 bytes
        switch (header) {
            case 0x00CA5F51: // GET DATA: the ATR
                return withSw(atr, 0x9000);
            case 0x80000000: // reset
                verified = false;
                return sw(0x9000);
            case 0x00CA0100: { // GET DATA: the containers
                byte[] name = CONTAINER.getBytes(StandardCharsets.UTF_8);
                return withSw(ByteBuffer.allocate(2 + name.length).put((byte) 0x80).put((byte) name.length).put(name).array(), 0x9000);
            }
            case 0x00CA0101: // GET DATA: the certificate
                return part(certificate, le);
            case 0x00C00000: // GET RESPONSE
                return more == null ? sw(0x6985) : part(more, le);
            case 0x00200081: // VERIFY
                if (triesLeft == 0) {
                    return sw(0x6983);
                }
                if (data.length == 0) {
                    return sw(verified ? 0x9000 : 0x63C0 | triesLeft);
                }
                verified = MessageDigest.isEqual(data, PIN.getBytes(StandardCharsets.UTF_8));
                triesLeft = verified ? PIN_TRIES : triesLeft - 1;
                return sw(verified ? 0x9000 : 0x63C0 | triesLeft);
            case 0x0020FF81: // VERIFY: log out
                verified = false;
                return sw(0x9000);
            case 0x002A9E9A: // PSO COMPUTE DIGITAL SIGNATURE
                if (!verified) {
                    return sw(0x6982);
                }
                if (data.length != 32) {
                    return sw(0x6700);
                }
                return withSw(sign(data), 0x9000);
            case 0x002A8086: // PSO DECIPHER: VKO key agreement
                if (!verified) {
                    return sw(0x6982);
                }
                byte[] kek = agree(data);
                return kek == null ? sw(0x6A80) : withSw(kek, 0x9000);
            default:
                return sw(0x6D00);
        }
    }

    /** Up to le bytes of data; the rest waits for GET RESPONSE (61xx: xx bytes more, 00 for 256 or more). */
    private byte[] part(byte[] data, int le) {
        if (data.length <= le) {
            return withSw(data, 0x9000);
        }
        moreData = Arrays.copyOfRange(data, le, data.length);
        return withSw(Arrays.copyOf(data, le), 0x6100 | Math.min(moreData.length, 256) & 0xFF);
    }

    /** The GOST R 34.10-2012 signature of the digest, encoded s || r. */
    private byte[] sign(byte[] digest) {
        ECGOST3410_2012Signer signer = new ECGOST3410_2012Signer();
        signer.init(true, new ParametersWithRandom(key, RANDOM));
        BigInteger[] rs = signer.generateSignature(digest);
        return ByteBuffer.allocate(64).put(BigIntegers.asUnsignedByteArray(32, rs[1]))
                .put(BigIntegers.asUnsignedByteArray(32, rs[0])).array();
    }

    /** The VKO KEK for the data 86 40 Q 87 Ln UKM, or null when it is malformed or Q is not on the key's curve. */
    private byte[] agree(byte[] data) {
        if (data.length < 69 || data[0] != (byte) 0x86 || data[1] != 64 || data[66] != (byte) 0x87
                || data.length != 68 + (data[67] & 0xFF)) {
            return null;
        }
        try {
            ECPublicKeyParameters sender = new ECPublicKeyParameters(key.getParameters().getCurve()
                    .validatePoint(littleEndian(data, 2), littleEndian(data, 34)), key.getParameters());
            ECVKOAgreement agreement = new ECVKOAgreement(new GOST3411_2012_256Digest());
            agreement.init(new ParametersWithUKM(key, Arrays.copyOfRange(data, 68, data.length)));
            return agreement.calculateAgreement(sender);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static BigInteger littleEndian(byte[] data, int offset) {
        byte[] b = new byte[32];
        for (int i = 0; i < 32; i++) {
            b[i] = data[offset + 31 - i];
        }
        return new BigInteger(1, b);
    }

    private static byte[] withSw(byte[] data, int sw) {
        byte[] r = Arrays.copyOf(data, data.length + 2);
        r[data.length] = (byte) (sw >> 8);
        r[data.length + 1] = (byte) sw;
        return r;
    }

    private static byte[] sw(int sw) {
        return withSw(new byte[0], sw);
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

    /** The stand-in CA that issued the cards' certificates: a GOST R 34.10-2012 key of its own. */
    private static final class Ca {
        private static final X500Name NAME = new X500Name("CN=Stand-in token CA");
        private static final KeyPair KEYS;

        static {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("ECGOST3410-2012", BC);
                generator.initialize(new ECNamedCurveGenParameterSpec("Tc26-Gost-3410-12-256-paramSetA"), RANDOM);
                KEYS = generator.generateKeyPair();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /** A certificate for the key, valid from a day ago for a year. */
        static byte[] issue(X500Name subject, KeyPair keys) throws Exception {
            long now = System.currentTimeMillis();
            return new JcaX509v3CertificateBuilder(NAME, new BigInteger(64, RANDOM), new Date(now - 86_400_000L),
                    new Date(now + 365 * 86_400_000L), subject, keys.getPublic())
                    .build(new JcaContentSignerBuilder("GOST3411-2012-256WITHECGOST3410-2012-256").setProvider(BC)
                            .build(KEYS.getPrivate())).getEncoded();
        }
    }
}
