/*
 * Defines a PC/SC-style handle to a card in a reader: transactions, transmit, reconnect, status
 * queries and close. The static getInstance validates the protocol and creates the package-private
 * HandleImpl, which does the work. Handles listen for reader state through
 * PcscReader.StateListener. ShareMode and Disposition.Type map PC/SC integer codes to enums and
 * throw UnsupportedFeatureException for unknown codes. The small value classes carry disposition,
 * PCI and transmit data and reject null parts.
 */
package ru.ralvitor.rtcore.handle;

import java.nio.ByteBuffer;
import java.util.Objects;

import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.exception.pcsc.ProtoMismatchException;
import ru.ralvitor.rtcore.exception.pcsc.UnsupportedFeatureException;
import ru.ralvitor.rtcore.reader.AllPcscReaderManager;
import ru.ralvitor.rtcore.reader.PcscReader;
import ru.ralvitor.rtcore.reader.atr.Atr;
import ru.ralvitor.rtcore.reader.card.Apdu;

public interface Handle extends PcscReader.StateListener {
    /**
     * The protocol must share a bit with preferredProtocols and also be exactly 1 or 2. Example:
     * protocol 2 with preferred 3 passes; with preferred 1 it fails the mismatch check. Protocol 3
     * with preferred 3 passes the bitmask check but fails the second check.
     */
    public static Handle getInstance(final AllPcscReaderManager allPcscReaderManager,
                                     final PcscReader pcscReader,
                                     final int protocol,
                                     final Handle.ShareMode shareMode,
                                     final int preferredProtocols) throws PcscException {
        if (0 == (protocol & preferredProtocols)) {
            throw new ProtoMismatchException("Protocols mismatch, protocol: " + protocol
                    + ", preferredProtocols: " + preferredProtocols);
        }
        // only T=0 (1) and T=1 (2) are supported
        if (protocol != 1 && protocol != 2) {
            throw new UnsupportedFeatureException("Unsupported card protocol: " + protocol);
        }
        return new HandleImpl(allPcscReaderManager, pcscReader, protocol, shareMode);
    }

    void beginTransaction() throws PcscException;

    /**
     * Releases the handle and disconnects the card with the given disposition.
     */
    void close(Disposition.Type disposition) throws PcscException;

    void endTransaction(Disposition.Type disposition) throws PcscException;

    Atr getAtr() throws PcscException;

    String getName() throws PcscException;

    int getProtocol();

    int getState();

    int getStatus();

    void reconnect(Disposition.Type disposition,
                   ShareMode shareMode,
                   int preferredProtocols) throws PcscException;

    TransmitResult transmit(Apdu command, ScardIoRequest sendPci) throws PcscException;

    enum ShareMode {
        EXCLUSIVE(1),
        SHARED(2);

        /**
         * Linear scan over the constants; a value such as 0 matches none and throws.
         */
        public static ShareMode fromValue(int value) throws UnsupportedFeatureException {
            for (ShareMode i: values()) {
                if (i.mValue == value) {
                    return i;
                }
            }
            throw new UnsupportedFeatureException("Unsupported card share mode: " + value);
        }

        ShareMode(int value) {
            mValue = value;
        }

        private final int mValue;
    }

    /**
     * Pairs a disposition with the handle that issued it, so HandleImpl.onReaderReset can ignore
     * resets caused by itself.
     */
    class Disposition {
        public Disposition(Type value, Handle sourceHandle) {
            this.value = Objects.requireNonNull(value);
            this.sourceHandle = Objects.requireNonNull(sourceHandle);
        }

        public enum Type {
            LEAVE_CARD(0),
            RESET_CARD(1);

            Type(int value) {
                mValue = value;
            }

            public static Type fromValue(int value) throws UnsupportedFeatureException {
                for (Type i: values()) {
                    if (i.mValue == value) {
                        return i;
                    }
                }
                throw new UnsupportedFeatureException("Unsupported card disposition: " + value);
            }

            private final int mValue;
        }

        public final Type value;
        public final Handle sourceHandle;
    }

    class ScardIoRequest {
        /**
         * Defaults to an empty, zero-capacity PCI buffer, the only kind HandleImpl.checkSendPci
         * accepts.
         */
        public ScardIoRequest(int protocol) {
            this(protocol, ByteBuffer.allocate(0));
        }

        public ScardIoRequest(int protocol, ByteBuffer pciData) {
            this.protocol = protocol;
            this.pciData = Objects.requireNonNull(pciData);
        }

        public final int protocol;
        public final ByteBuffer pciData;
    }

    /**
     * Reply bytes from transmit plus the received PCI; both must be non-null.
     */
    class TransmitResult {
        public TransmitResult(ByteBuffer buffer, ScardIoRequest receivedPci) {
            this.buffer = Objects.requireNonNull(buffer);
            this.receivedPci = Objects.requireNonNull(receivedPci);
        }

        public final ByteBuffer buffer;
        public final ScardIoRequest receivedPci;
    }
}
