/*
 * Lists the interrupt message types with their type byte and exact length;
 * InterruptReceiver.Message.parse rejects packets of any other length.
 */
package ru.ralvitor.rtcore.usb.ccid.message;


public enum CcidInterrupt {
    RDR_to_PC_NotifySlotChange(
            (byte) 0x50,
            2),
    RDR_to_PC_HardwareError(
            (byte) 0x51,
            4);

    private final byte mValue;
    /**
     * Total length including the type byte, so 2 for a slot change means the type plus one
     * slot-state byte.
     */
    private final int mMessageSize;

    CcidInterrupt(final byte value, final int messageSize) {
        mValue = value;
        mMessageSize = messageSize;
    }

    public static CcidInterrupt fromValue(final byte value) {
        for (final CcidInterrupt command : CcidInterrupt.values()) {
            if (command.getValue() == value) {
                return command;
            }
        }
        throw new IllegalStateException("value: " + value);
    }

    public int getMessageSize() {
        return mMessageSize;
    }

    public byte getValue() {
        return mValue;
    }
}
