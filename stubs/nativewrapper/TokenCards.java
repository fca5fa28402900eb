// Part of the stand-in for the SDK's native library (see WrapperLibrary): the key containers on the cards of the
// token readers that the app's transport has up (RtPcscBridge.getTransport()). As the CSP speaks PC/SC to the
// transport, this reaches the same readers in-process through the transport's reader manager (reader names, a
// shared connection to a card, APDUs) and asks the card: the containers (GET DATA 0100), the certificate (GET DATA
// 0101, GET RESPONSE), VERIFY of the PIN, signing (PSO COMPUTE DIGITAL SIGNATURE) and VKO (PSO DECIPHER), as the
// stand-in token's card (device.CcidTokenDevice) answers them. The card's status words become the CSP's codes.
package nativewrapper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.handle.Handle;
import ru.ralvitor.rtcore.reader.AllPcscReaderManager;
import ru.ralvitor.rtcore.reader.card.Apdu;
import ru.ralvitor.rtpcscbridge.RtPcscBridge;
import ru.ralvitor.rttransport.RtCore;

final class TokenCards {
    /** SCARD_W_CHV_BLOCKED: the PIN's tries ran out. */
    private static final int PIN_BLOCKED = 0x8010006C;
    /** NTE_FAIL: the card refused for another reason. */
    private static final int FAIL = 0x80090020;

    private TokenCards() {
    }

    static List<String> list() {
        List<String> names = new ArrayList<>();
        AllPcscReaderManager readers = readers();
        if (readers == null) {
            return names;
        }
        for (String reader : readers.getReadersNames()) {
            try (Card card = new Card(readers, reader, null)) {
                for (String container : card.containers()) {
                    names.add(WrapperLibrary.CARD_PREFIX + reader + "\\" + container);
                }
            } catch (PcscException | KeyContainer.Failure e) {
                // no card in the reader, or not a card with containers
            }
        }
        return names;
    }

    static KeyContainer open(String name, String pin) throws KeyContainer.Failure {
        Card card = connect(name);
        try {
            if (pin == null || pin.isEmpty()) {
                throw new KeyContainer.Failure(WrapperLibrary.PIN_REQUIRED);
            }
            card.verify(pin);
            return card;
        } catch (KeyContainer.Failure e) {
            card.close();
            throw e;
        }
    }

    static byte[] certificate(String name, String pin) throws KeyContainer.Failure {
        try (Card card = connect(name)) {
            if (pin != null && !pin.isEmpty()) {
                card.verify(pin);
            }
            byte[] der = card.certificate();
            if (der == null) {
                throw new KeyContainer.Failure(WrapperLibrary.NO_CERTIFICATE);
            }
            return der;
        }
    }

    /** The transport's reader manager, or null while the app has not brought the transport up. */
    private static AllPcscReaderManager readers() {
        try {
            return ((RtCore) RtPcscBridge.getTransport()).getAllPcscReaderManager$app();
        } catch (IllegalStateException | NullPointerException e) {
            return null;
        }
    }

    /** The named container on the card of its reader; NTE_BAD_KEYSET when there is none. */
    private static Card connect(String name) throws KeyContainer.Failure {
        AllPcscReaderManager readers = readers();
        int split = name.lastIndexOf('\\');
        if (readers == null || !name.startsWith(WrapperLibrary.CARD_PREFIX) || split < WrapperLibrary.CARD_PREFIX.length()) {
            throw new KeyContainer.Failure(WrapperLibrary.BAD_KEYSET);
        }
        String reader = name.substring(WrapperLibrary.CARD_PREFIX.length(), split);
        Card card;
        try {
            card = new Card(readers, reader, name);
        } catch (PcscException e) {
            throw new KeyContainer.Failure(WrapperLibrary.BAD_KEYSET);
        }
        try {
            if (card.containers().contains(name.substring(split + 1))) {
                return card;
            }
        } catch (KeyContainer.Failure e) {
            // not a card with containers
        }
        card.close();
        throw new KeyContainer.Failure(WrapperLibrary.BAD_KEYSET);
    }

    /** A shared connection to the card in a reader; as a key container, its PIN is verified. */
    private static final class Card implements KeyContainer, AutoCloseable {
        private final String name;
        private final Handle handle;
        private boolean verified;

        Card(AllPcscReaderManager readers, String reader, String name) throws PcscException {
            this.name = name;
            this.handle = readers.open(reader, Handle.ShareMode.SHARED, 3);
        }

        /** The names of the card's containers (GET DATA 0100: 80 Ln name ...). */
        List<String> containers() throws KeyContainer.Failure {
            byte[] data = data(transmit(0x00CA0100, null, 0));
            List<String> names = new ArrayList<>();
            for (int i = 0; i + 1 < data.length && data[i] == (byte) 0x80; i += 2 + (data[i + 1] & 0xFF)) {
                names.add(new String(data, i + 2, data[i + 1] & 0xFF, StandardCharsets.UTF_8));
            }
            return names;
        }

        void verify(String pin) throws KeyContainer.Failure {
            data(transmit(0x00200081, pin.getBytes(StandardCharsets.UTF_8), -1));
            verified = true;
        }

        @Override
        public String name() {
            return name;
        }

        /** The certificate (GET DATA 0101, then GET RESPONSE while the card has more), or null when it holds none. */
        @Override
        public byte[] certificate() throws KeyContainer.Failure {
            ByteArrayOutputStream der = new ByteArrayOutputStream();
            byte[] response = transmit(0x00CA0101, null, 0);
            while (response.length >= 2 && response[response.length - 2] == 0x61) {
                der.write(response, 0, response.length - 2);
                response = transmit(0x00C00000, null, response[response.length - 1] & 0xFF);
            }
            if (sw(response) == 0x6A88) {
                return null;
            }
            byte[] last = data(response);
            der.write(last, 0, last.length);
            return der.toByteArray();
        }

        @Override
        public byte[] signDigest(byte[] digest) throws KeyContainer.Failure {
            return data(transmit(0x002A9E9A, digest, 0));
        }

        /** The sender's key goes to the card as GOST keys are encoded: x || y, little-endian (64 bytes). */
        @Override
        public byte[] agree(SubjectPublicKeyInfo sender, byte[] ukm) throws KeyContainer.Failure {
            byte[] point;
            try {
                point = ASN1OctetString.getInstance(sender.parsePublicKey()).getOctets();
            } catch (Exception e) {
                throw new KeyContainer.Failure(WrapperLibrary.BAD_PUBLIC_KEY);
            }
            return data(transmit(0x002A8086, ByteBuffer.allocate(4 + point.length + ukm.length).put((byte) 0x86)
                    .put((byte) point.length).put(point).put((byte) 0x87).put((byte) ukm.length).put(ukm).array(), 0));
        }

        /** Logs a verified PIN out (VERIFY FF) and leaves the card. */
        @Override
        public void close() {
            try {
                if (verified) {
                    transmit(0x0020FF81, null, -1);
                }
                handle.close(Handle.Disposition.Type.LEAVE_CARD);
            } catch (KeyContainer.Failure | PcscException ignored) {
                // the card or the reader is gone
            }
        }

        /** One APDU: the header (CLA INS P1 P2), the data or null, Le (0 for up to 256 bytes, -1 for none); the response with its status word. */
        private byte[] transmit(int header, byte[] data, int le) throws KeyContainer.Failure {
            if (data != null && (data.length == 0 || data.length > Apdu.MAX_SHORT_APDU_COMMAND_LENGTH)) {
                throw new KeyContainer.Failure(WrapperLibrary.BAD_DATA);
            }
            ByteBuffer apdu = ByteBuffer.allocate(4 + (data == null ? 0 : 1 + data.length) + (le < 0 ? 0 : 1)).putInt(header);
            if (data != null) {
                apdu.put((byte) data.length).put(data);
            }
            if (le >= 0) {
                apdu.put((byte) le);
            }
            try {
                ByteBuffer response = handle.transmit(Apdu.wrap(ByteBuffer.wrap(apdu.array())),
                        new Handle.ScardIoRequest(handle.getProtocol())).buffer;
                byte[] bytes = new byte[response.remaining()];
                response.get(bytes);
                return bytes;
            } catch (PcscException e) {
                throw new KeyContainer.Failure(e.getErrorCode());
            }
        }

        private static int sw(byte[] response) {
            return response.length < 2 ? 0 : (response[response.length - 2] & 0xFF) << 8 | response[response.length - 1] & 0xFF;
        }

        /** The data of a 9000 response; any other status word as the CSP's refusal. */
        private static byte[] data(byte[] response) throws KeyContainer.Failure {
            int sw = sw(response);
            if (sw == 0x9000) {
                return Arrays.copyOf(response, response.length - 2);
            }
            if (sw == 0x6983 || sw == 0x63C0) {
                throw new KeyContainer.Failure(PIN_BLOCKED);
            }
            if ((sw & 0xFFF0) == 0x63C0) {
                throw new KeyContainer.Failure(WrapperLibrary.WRONG_PIN);
            }
            if (sw == 0x6982) {
                throw new KeyContainer.Failure(WrapperLibrary.PIN_REQUIRED);
            }
            throw new KeyContainer.Failure(sw == 0x6700 || sw == 0x6A80 ? WrapperLibrary.BAD_DATA : FAIL);
        }
    }
}
