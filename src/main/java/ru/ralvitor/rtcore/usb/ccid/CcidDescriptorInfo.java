package ru.ralvitor.rtcore.usb.ccid;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Objects;
import java.util.StringJoiner;

/**
 * A class that extracts information about device from byte array containing the raw CCID descriptor.
 */
class CcidDescriptorInfo {
    /**
     * A block in the extra bytes counts as the CCID descriptor only if its length byte is 54 and
     * its type byte is 0x21.
     */
    static final byte CCID_DESCRIPTOR_SIZE = 54;
    static final byte CCID_DESCRIPTOR_TYPE = 0x21;

    private final byte[] mRawCcidDescriptor;

    private CcidDescriptorInfo(byte[] rawCcidDescriptor) {
        mRawCcidDescriptor = Objects.requireNonNull(rawCcidDescriptor);
    }

    /**
     * Fields are little-endian. Offset plus 4 must stay within the stored bytes, or
     * ByteBuffer.wrap throws IndexOutOfBoundsException.
     */
    private int getInt(int offset) {
        return ByteBuffer.wrap(mRawCcidDescriptor, offset, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    /**
     * Parses all bytes and tries to find a correct CCID device descriptor.
     *
     * @return the parsed CCID descriptor.
     */
    public static CcidDescriptorInfo parse(byte[] extraBytes) {
        // Steps from block to block by each block's leading length byte. Stopping at length - 1
        // keeps the type byte index valid. For example, after a 9-byte block at 0, the next check
        // is at 9.
        for (int i = 0; i < extraBytes.length - 1; i += extraBytes[i]) {
            if ((extraBytes[i] == CCID_DESCRIPTOR_SIZE) && (extraBytes[i + 1] == CCID_DESCRIPTOR_TYPE)) {
                // Copies exactly 54 bytes from the match. If fewer remain, Arrays.copyOfRange pads
                // the copy with zeros.
                return new CcidDescriptorInfo(Arrays.copyOfRange(extraBytes, i, i + extraBytes[i]));
            }
        }

        // Reached when nothing matches, including for an empty or one-byte array.
        throw new IllegalArgumentException("No correct CCID descriptor was found");
    }

    public enum ExchangeLevel {TPDU, SHORT_APDU, SHORT_AND_EXTENDED_APDU, CHARACTER}

    /**
     * Values represent the bit strings and may contain several of them together.
     */
    public enum Feature {
        // Automatic parameter configuration based on ATR data
        NO_SPECIAL_CHARACTERISTICS(0x00000000),
        AUTOMATIC_PARAMETER_CONFIGURATION_BASED_ON_ATR(0x00000002),

        // Automatic activation of ICC on inserting
        AUTOMATIC_ICC_ACTIVATION_ON_INSERT(0x00000004),

        // Automatic ICC voltage selection
        AUTOMATIC_ICC_VOLTAGE_SELECTION(0x00000008),

        // Automatic ICC clock frequency change according to active parameters provided by Host
        AUTOMATIC_ICC_CLOCK_FREQUENCY_CHANGE(0x00000010),

        // Automatic baud rate change according to active parameters provided by Host
        AUTOMATIC_BAUD_RATE_CHANGE(0x00000020),

        // Automatic parameters negotiation made by CCID
        AUTOMATIC_PARAMETERS_NEGOTIATION(0x00000040),

        // Automatic PPS made by CCID according to active parameters
        AUTOMATIC_PPS(0x00000080),

        // CCID can set ICC in clock stop mode
        CLOCK_STOP_MODE(0x00000100),

        // NAD value other than 00 accepted (T=1 protocol in use)
        NAD_OTHER_THEN_ZERO(0x00000200),

        // Automatic IFSD exchange as first exchange (T=1 protocol in use)
        AUTOMATIC_IFSD_EXCHANGE(0x00000400),

        // USB Wake up signaling supported on card insertion and removal
        USB_WAKE_UP_SIGNALING(0x00100000);

        private final int mValue;

        Feature(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * @return the size of the largest CCID message supported by the reader.
     */
    public int getMaxCcidMessageLength() {
        return getInt(44);
    }

    /**
     * @return default ICC clock frequency.
     */
    public int getDefaultClock() {
        return getInt(10);
    }

    public int getMaxClock() {
        return getInt(14);
    }

    /**
     * A single byte read as Java byte is signed, so counts above 127 come out negative. The same
     * holds for getNumDataRatesSupported.
     */
    public int getNumClockSupported() {
        return mRawCcidDescriptor[18];
    }

    /**
     * @return default ICC I/O data rate.
     */
    public int getDataRate() {
        return getInt(19);
    }

    public int getMaxDataRate() {
        return getInt(23);
    }

    public int getNumDataRatesSupported() {
        return mRawCcidDescriptor[27];
    }

    public int getMaxIfsd() {
        return getInt(28);
    }

    /**
     * The protocol mask at offset 6 has bit 0 for T=0 and bit 1 for T=1.
     */
    public boolean isSupportedT0() {
        return (getInt(6) & 0x0001) != 0;
    }

    public boolean isSupportedT1() {
        return (getInt(6) & 0x0002) != 0;
    }

    public ExchangeLevel getExchangeLevel() {
        // The level is bits 16 to 19 of the feature word at offset 40. Any other combination, such
        // as 0x00030000, falls back to CHARACTER, the same as zero.
        switch (getInt(40) & 0x000F0000) {
            case 0x00000000:
                return ExchangeLevel.CHARACTER;
            case 0x00010000:
                return ExchangeLevel.TPDU;
            case 0x00020000:
                return ExchangeLevel.SHORT_APDU;
            case 0x00040000:
                return ExchangeLevel.SHORT_AND_EXTENDED_APDU;
        }

        return ExchangeLevel.CHARACTER;
    }

    public boolean hasFeature(Feature feature) {
        // The test is a bitwise AND with the mask, so NO_SPECIAL_CHARACTERISTICS (0) never reports
        // as present.
        return (getInt(40) & feature.getValue()) != 0;
    }

    public byte[] getRawCcidDescriptor() {
        // Returns a copy, so callers cannot change the bytes the getters read.
        return Arrays.copyOf(mRawCcidDescriptor, mRawCcidDescriptor.length);
    }

    @Override
    public String toString() {
        // Lists every feature bit that is set, e.g. "[AUTOMATIC_ICC_VOLTAGE_SELECTION,
        // AUTOMATIC_PPS]". It gives "[]" when none are set.
        StringJoiner joiner = new StringJoiner(", ", "[", "]");
        for (Feature feature : Feature.values()) {
            if (hasFeature(feature)) {
                joiner.add(feature.toString());
            }
        }

        return super.toString() + ", isSupportedT0: " + isSupportedT0() + ", isSupportedT1: " + isSupportedT1()
                + ", exchangeLevel: " + getExchangeLevel() + ", supported features: " + joiner;
    }
}
