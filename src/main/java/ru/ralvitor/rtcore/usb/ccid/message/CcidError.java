/*
 * Maps the slot error byte of a response header, read by Message.getError at offset 8, to named
 * CCID error codes. Values are stored as casts such as (byte) 0xFF, which is -1, so a raw header
 * byte compares directly.
 */
package ru.ralvitor.rtcore.usb.ccid.message;


public enum CcidError {
    COMMAND_NOT_SUPPORTED((byte) 0x00),
    SLOT_DOES_NOT_EXIST((byte) 0x05),
    CMD_ABORTED((byte) 0xFF),
    ICC_MUTE((byte) 0xFE),
    XFR_PARITY_ERROR((byte) 0xFD),
    XFR_OVERRUN((byte) 0xFC),
    HW_ERROR((byte) 0xFB),
    BAD_ATR_TS((byte) 0xF8),
    BAD_ATR_TCK((byte) 0xF7),
    ICC_PROTOCOL_NOT_SUPPORTED((byte) 0xF6),
    ICC_CLASS_NOT_SUPPORTED((byte) 0xF5),
    PROCEDURE_BYTE_CONFLICT((byte) 0xF4),
    DEACTIVATED_PROTOCOL((byte) 0xF3),
    BUSY_WITH_AUTO_SEQUENCE((byte) 0xF2),
    PIN_TIMEOUT((byte) 0xF0),
    PIN_CANCELLED((byte) 0xEF),
    CMD_SLOT_BUSY((byte) 0xE0);

    /**
     * Signed byte, so it must be compared with the raw byte and not with an unsigned int.
     */
    private final byte mValue;

    CcidError(final byte value) {
        mValue = value;
    }

    /**
     * Linear search over all constants. An unmatched byte throws IllegalStateException.
     */
    public static CcidError fromValue(final byte value) {
        for (final CcidError error : CcidError.values()) {
            if (error.getValue() == value) {
                return error;
            }
        }
        throw new IllegalStateException("value: " + value);
    }

    /**
     * Gives the raw byte that fromValue compares against when looking up a constant.
     */
    public byte getValue() {
        return mValue;
    }
}
