package ru.ralvitor.rtcore.reader.atr;

import android.util.SparseArray;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;

import unnamed.HexFormatter;

/**
 * ATR parser
 */
public class Atr {
    /**
     * Default IFSC value.
     */
    public static final byte DEFAULT_IFSC = 32;

    private static final byte DIRECT_CONVENTION = (byte) 0x3b;
    private static final byte INVERSE_CONVENTION = (byte) 0x3f;

    /**
     * Thrown if {@link #parse(ByteBuffer)} fails to parse provided data.
     */
    public static class AtrParsingException extends RuntimeException {

        /**
         * @param message Detailed message of the exception
         */
        public AtrParsingException(String message) {
            super(message);
        }
    }

    private final SparseArray mTAi;
    private final SparseArray mTBi;
    private final SparseArray mTCi;
    private final SparseArray mTDi;
    private final byte[] mHistoricalBytes;
    private final ByteBuffer mRawAtr;

    private Atr(SparseArray ta, SparseArray tb, SparseArray tc, SparseArray td, byte[] historicalBytes,
                ByteBuffer rawAtr) {
        mTAi = Objects.requireNonNull(ta);
        mTBi = Objects.requireNonNull(tb);
        mTCi = Objects.requireNonNull(tc);
        mTDi = Objects.requireNonNull(td);
        mHistoricalBytes = Objects.requireNonNull(historicalBytes);
        // The view shares the caller's bytes and keeps its position and limit, so equals and
        // hashCode depend on that position.
        mRawAtr = rawAtr.asReadOnlyBuffer();
    }

    private static final int TCK_SIZE = 1;
    private static final int TS_T0_SIZE = 2;

    /**
     * Parses the provided ByteBuffer as an ATR, following ISO/IEC 7816-3 specification.
     *
     * @param rawAtr The provided buffer, from index 0 to buffer.limit()
     * @return The parsed {@link Atr} instance
     * @throws AtrParsingException if ATR structure is invalid
     */
    public static Atr parse(ByteBuffer rawAtr) {
        // At least TS and T0 must be present before any index is read; shorter buffers are
        // rejected before the TS check.
        if (rawAtr.limit() < TS_T0_SIZE) {
            throw new AtrParsingException("No TS, T0 bytes");
        }

        final byte ts = rawAtr.get(0);
        // Only the two TS values for direct (0x3B) and inverse (0x3F) convention are accepted. Any
        // other first byte fails, even if the rest is well formed.
        if (ts != DIRECT_CONVENTION && ts != INVERSE_CONVENTION) {
            throw new AtrParsingException("Unexpected TS byte value " + ts);
        }

        final byte t0 = rawAtr.get(1);

        // The low nibble of T0 is the historical byte count K, so 0..15.
        final int historicalBytesNum = t0 & 0x0f;

        int groupNum = 1;
        int interfaceBytesIndex = TS_T0_SIZE;

        // Interface bytes keyed by their group index, starting from 1
        SparseArray ta = new SparseArray(0);
        SparseArray tb = new SparseArray(0);
        SparseArray tc = new SparseArray(0);
        SparseArray td = new SparseArray(0);

        // The high nibble holds the presence bits for the current group: bit 0 TA, bit 1 TB, bit 2
        // TC, bit 3 TD. Each TDi reloads it for group i+1.
        int y = (t0 & 0xf0) >> 4;
        // Reads use absolute indexes from 0, so the buffer's position is ignored and everything up
        // to limit() is treated as the ATR.
        while (interfaceBytesIndex < rawAtr.limit()) {
            if ((y & 1) != 0) {
                ta.put(groupNum, rawAtr.get(interfaceBytesIndex));
                interfaceBytesIndex++;
            }
            if ((y & 2) != 0) {
                tb.put(groupNum, rawAtr.get(interfaceBytesIndex));
                interfaceBytesIndex++;
            }
            if ((y & 4) != 0) {
                tc.put(groupNum, rawAtr.get(interfaceBytesIndex));
                interfaceBytesIndex++;
            }
            if ((y & 8) != 0) {
                byte tdCurrent = rawAtr.get(interfaceBytesIndex);
                td.put(groupNum, tdCurrent);

                y = (tdCurrent & 0xf0) >> 4;
                interfaceBytesIndex++;
                groupNum++;
            } else {
                // Without TD this is the last group, and interfaceBytesIndex now points at the
                // first historical byte.
                break;
            }
        }

        // The TCK byte may be present or absent
        final int atrLength = interfaceBytesIndex + historicalBytesNum;
        // Example: 3B 12 11 AA BB has Y1=1 and K=2. TA1 is at index 2, history starts at 3, so
        // atrLength = 5. A limit of 5, or 6 with TCK, is accepted.
        if (atrLength != rawAtr.limit() && atrLength != rawAtr.limit() - TCK_SIZE) {
            throw new AtrParsingException("ATR length is out of range: " + atrLength);
        }

        byte[] historicalBytes = new byte[historicalBytesNum];
        for (int i = 0; i < historicalBytesNum; i++) {
            historicalBytes[i] = rawAtr.get(interfaceBytesIndex + i);
        }

        return new Atr(ta, tb, tc, td, historicalBytes, rawAtr);
    }

    /**
     * Equal only when both have the same entry count and the same key and value at every index,
     * compared in index order.
     */
    private static boolean sparseArraysEquals(SparseArray lhs, SparseArray rhs) {
        if (lhs == rhs) {
            return true;
        }

        if (lhs == null || rhs == null) {
            return false;
        }

        int n = lhs.size();

        if (rhs.size() != n) {
            return false;
        }

        for (int i = 0; i < n; i++) {
            if (lhs.keyAt(i) != rhs.keyAt(i)) {
                return false;
            }

            if (!Objects.equals(rhs.valueAt(i), lhs.valueAt(i))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Atr atr = (Atr) o;

        if (!sparseArraysEquals(mTAi, atr.mTAi)) {
            return false;
        }

        if (!sparseArraysEquals(mTBi, atr.mTBi)) {
            return false;
        }

        if (!sparseArraysEquals(mTCi, atr.mTCi)) {
            return false;
        }

        if (!sparseArraysEquals(mTDi, atr.mTDi)) {
            return false;
        }

        if (!Arrays.equals(mHistoricalBytes, atr.mHistoricalBytes)) {
            return false;
        }

        return Objects.equals(mRawAtr, atr.mRawAtr);
    }

    /**
     * The first offered protocol is the protocol designated by TD1, or 0 if TD1 is absent.
     *
     * @return The first offered protocol.
     */
    public byte getFirstOfferedProtocol() {
        // Key 1 is TD1, and the default 0 is used when TD1 is absent. The low nibble of a TDi is
        // the protocol number T.
        return (byte) (((Byte) mTDi.get(1, (byte) 0)).byteValue() & 0x0f);
    }

    /**
     * IFSC from the TA byte following the first TDi (i >= 2) that declares T=1. If there is no such TDi, then
     * returns {@link Atr#DEFAULT_IFSC}.
     */
    public byte getIfsc() {
        for (int i = 0; i < mTDi.size(); i++) {
            if ((((Byte) mTDi.valueAt(i)).byteValue() & (byte) 0x0f) == 1) {
                // TD1 is skipped: only a T=1 declaration in TD2 or later selects an IFSC. The
                // search stops at the first match.
                if (mTDi.keyAt(i) >= 2) {
                    // The IFSC lives in the TA of the following group. For example, TD2 declaring
                    // T=1 reads TA3, or DEFAULT_IFSC if TA3 is absent.
                    return (Byte) mTAi.get(mTDi.keyAt(i) + 1, DEFAULT_IFSC);
                }
            }
        }
        return DEFAULT_IFSC;
    }

    /**
     * Raw ATR that was responsible for produced instance.
     *
     * @return raw ATR as read-only buffer.
     */
    public ByteBuffer getRawAtr() {
        return mRawAtr.asReadOnlyBuffer();
    }

    /**
     * Returns TAi value from the ATR.
     *
     * @param i index T[A,B,C,D]{i} e.g TA1, TD3. Starts from 1.
     */
    public Optional<Byte> getTA(int i) {
        return Optional.ofNullable((Byte) mTAi.get(i));
    }

    /**
     * Returns TBi value from the ATR.
     *
     * @param i index T[A,B,C,D]{i} e.g TA1, TD3. Starts from 1.
     */
    public Optional<Byte> getTB(int i) {
        return Optional.ofNullable((Byte) mTBi.get(i));
    }

    /**
     * Returns TCi value from the ATR.
     *
     * @param i index T[A,B,C,D]{i} e.g TA1, TD3. Starts from 1.
     */
    public Optional<Byte> getTC(int i) {
        return Optional.ofNullable((Byte) mTCi.get(i));
    }

    /**
     * Returns TDi value from the ATR.
     *
     * @param index index T[A,B,C,D]{i} e.g TA1, TD3. Starts from 1.
     */
    public Optional<Byte> getTD(int index) {
        return Optional.ofNullable((Byte) mTDi.get(index));
    }

    private static int sparseArrayHashCode(SparseArray array) {
        int result = 1;
        for (int i = 0; i < array.size(); i++) {
            result = 31 * result + array.keyAt(i);
            result = 31 * result + Objects.hashCode(array.valueAt(i));
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = Objects.hash(sparseArrayHashCode(mTAi), sparseArrayHashCode(mTBi),
                sparseArrayHashCode(mTCi), sparseArrayHashCode(mTDi), mRawAtr);
        // The array is hashed separately because Objects.hash would use its identity hash, which
        // would disagree with Arrays.equals in equals.
        result = 31 * result + Arrays.hashCode(mHistoricalBytes);
        return result;
    }

    /**
     * Whether the ATR is produced by Ralvitor device.
     *
     * @return true if the ATR is produced by Ralvitor device. False otherwise
     */
    public boolean isRalvitorAtr() {
        for (AtrTokenType atrTokenType : AtrTokenType.values()) {
            // The match is on historical bytes only, requiring the same length and content.
            // Interface bytes are not compared.
            if (Arrays.equals(atrTokenType.getHistoricalAtr(), mHistoricalBytes)) {
                return true;
            }
        }
        return false;
    }

    private boolean isSupportDeclaredForT(int t) {
        for (int i = 0; i < mTDi.size(); i++) {
            // Every TDi counts here, TD1 included, unlike getIfsc.
            byte protocolNum = (byte) (((Byte) mTDi.valueAt(i)).byteValue() & 0x0f);
            if (protocolNum == t) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return true if ATR contains T=0 support protocol declaration.
     */
    public boolean isSupportDeclaredForT0() {
        return isSupportDeclaredForT(0);
    }

    /**
     * @return true if ATR contains T=1 support protocol declaration.
     */
    public boolean isSupportDeclaredForT1() {
        return isSupportDeclaredForT(1);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ": "
                + HexFormatter.format(getRawAtr());
    }
}
