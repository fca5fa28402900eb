/*
 * Enumerates the CCID command messages a host sends to a reader, pairing each one's message-type
 * byte with the response type the reader answers with. Command writes getValue() into byte 0 of
 * the outgoing header, and getCcidResponse() names the CcidResponse a caller expects back, which
 * can be passed to Response.getCcidResponse as the fallback type.
 */
package ru.ralvitor.rtcore.usb.ccid.message;

import java.util.Objects;

public enum CcidCommand {
    PC_to_RDR_IccPowerOn(
            (byte) 0x62,
            CcidResponse.RDR_to_PC_DataBlock),
    PC_to_RDR_IccPowerOff(
            (byte) 0x63,
            CcidResponse.RDR_to_PC_SlotStatus),
    PC_to_RDR_GetSlotStatus(
            (byte) 0x65,
            CcidResponse.RDR_to_PC_SlotStatus),
    PC_to_RDR_XfrBlock(
            (byte) 0x6f,
            CcidResponse.RDR_to_PC_DataBlock),
    PC_to_RDR_GetParameters(
            (byte) 0x6c,
            CcidResponse.RDR_to_PC_Parameters),
    PC_to_RDR_ResetParameters(
            (byte) 0x6d,
            CcidResponse.RDR_to_PC_Parameters),
    PC_to_RDR_SetParameters(
            (byte) 0x61,
            CcidResponse.RDR_to_PC_Parameters),
    PC_to_RDR_Escape(
            (byte) 0x6b,
            CcidResponse.RDR_to_PC_Escape),
    PC_to_RDR_IccClock(
            (byte) 0x6e,
            CcidResponse.RDR_to_PC_SlotStatus),
    PC_to_RDR_T0APDU(
            (byte) 0x6a,
            CcidResponse.RDR_to_PC_SlotStatus),
    PC_to_RDR_Secure(
            (byte) 0x69,
            CcidResponse.RDR_to_PC_DataBlock),
    PC_to_RDR_Mechanical(
            (byte) 0x71,
            CcidResponse.RDR_to_PC_SlotStatus),
    PC_to_RDR_Abort(
            (byte) 0x72,
            CcidResponse.RDR_to_PC_SlotStatus),
    PC_to_RDR_SetDataRateAndClockFrequency(
            (byte) 0x73,
            CcidResponse.RDR_to_PC_DataRateAndClockFrequency);

    private final byte mValue;
    private final CcidResponse mResponse;

    /**
     * Several commands share a response type; for example IccPowerOff, GetSlotStatus, IccClock,
     * T0APDU, Mechanical and Abort all map to RDR_to_PC_SlotStatus, and a null response fails enum
     * initialisation through requireNonNull.
     */
    CcidCommand(final byte value, final CcidResponse response) {
        mValue = value;
        mResponse = Objects.requireNonNull(response);
    }

    public CcidResponse getCcidResponse() {
        return mResponse;
    }

    public byte getValue() {
        return mValue;
    }
}
