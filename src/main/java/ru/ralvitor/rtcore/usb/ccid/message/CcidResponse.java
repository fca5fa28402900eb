/*
 * Names the bulk-in response types by their first header byte; fromValue searches linearly and
 * throws IllegalStateException for an unknown byte.
 */
package ru.ralvitor.rtcore.usb.ccid.message;


public enum CcidResponse {
    RDR_to_PC_DataBlock((byte) 0x80),
    RDR_to_PC_SlotStatus((byte) 0x81),
    RDR_to_PC_Parameters((byte) 0x82),
    RDR_to_PC_Escape((byte) 0x83),
    RDR_to_PC_DataRateAndClockFrequency((byte) 0x84);

    private final byte mValue;

    CcidResponse(final byte value) {
        mValue = value;
    }

    public static CcidResponse fromValue(final byte value) {
        for (final CcidResponse response : CcidResponse.values()) {
            if (response.getValue() == value) {
                return response;
            }
        }
        // A zero byte also ends here unless Response.getCcidResponse substitutes a default first.
        throw new IllegalStateException("value: " + value);
    }

    public byte getValue() {
        return mValue;
    }
}
