/*
 * Builds outgoing CCID commands as a little-endian ByteBuffer holding a 10-byte header and
 * optional data. Every factory goes through the private constructor, which writes type, length,
 * slot 0 and sequence. Header-only commands get length zero, and data commands copy the caller's
 * buffer after the header. Some factories then overwrite the command-specific byte at offset 7
 * with power select, clock command, protocol number or BWI.
 */
package ru.ralvitor.rtcore.usb.ccid.message;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Objects;

import ru.ralvitor.rtcore.exception.pcsc.InternalErrorException;

public class Command extends Message {
    private final static byte SLOT = 0;
    private final CcidCommand mCcidCommand;

    /**
     * Allocates exactly HEADER_SIZE + dataLength bytes, so the absolute puts fill the header while
     * the position stays at 0; bytes 7 to 9 stay zero unless a factory overwrites byte 7.
     */
    private Command(final CcidCommand command, final int dataLength,
                    final byte slot, final byte sequence) {
        mCcidCommand = Objects.requireNonNull(command);
        mBuffer = ByteBuffer.allocate(HEADER_SIZE + dataLength);
        // Must come before putInt so the 4-byte length is little-endian; for example 300 becomes
        // 2C 01 00 00.
        mBuffer.order(ByteOrder.LITTLE_ENDIAN);

        mBuffer.put(MESSAGE_TYPE_OFFSET, command.getValue());
        mBuffer.putInt(DATA_LENGTH_OFFSET, dataLength);
        mBuffer.put(SLOT_OFFSET, slot);
        mBuffer.put(SEQUENCE_OFFSET, sequence);
    }

    public static Command getEscapeCommand(final byte sequence,
            final ByteBuffer data)
            throws InternalErrorException {
        return makeDataCommand(
                CcidCommand.PC_to_RDR_Escape,
                sequence,
                data);
    }

    public static Command getParametersCommand(final byte sequence) {
        return makeHeaderOnlyCommand(CcidCommand.PC_to_RDR_GetParameters, sequence);
    }

    public static Command getSlotStatusCommand(final byte sequence) {
        return makeHeaderOnlyCommand(CcidCommand.PC_to_RDR_GetSlotStatus, sequence);
    }

    public static Command iccClockCommand(final byte sequence, final byte clockCommand) {
        final Command iccStopClockCommand =
                makeHeaderOnlyCommand(CcidCommand.PC_to_RDR_IccClock, sequence);
        // An absolute put at offset 7 leaves the header fields written by the constructor
        // unchanged.
        iccStopClockCommand.mBuffer.put(CLOCK_COMMAND_OFFSET, clockCommand);
        return iccStopClockCommand;
    }

    private static Command makeDataCommand(final CcidCommand ccidCommand,
                                           final byte sequence,
                                           final ByteBuffer data)
            throws InternalErrorException {
        // The length is data.limit(), not remaining(), so data is expected to start at position 0;
        // the check keeps the length within MAX_BLOCK_SIZE.
        if (data.limit() > MAX_BLOCK_SIZE) {
            throw new InternalErrorException(
                    ("Data limit is too large: " + data.limit()));
        }
        final Command command = new Command(ccidCommand, data.limit(), SLOT, sequence);
        ((Buffer) command.mBuffer).position(DATA_OFFSET);
        // The relative put starts at DATA_OFFSET and moves data's position to its limit, which
        // consumes the caller's buffer.
        command.mBuffer.put(data);
        return command;
    }

    private static Command makeHeaderOnlyCommand(final CcidCommand ccidCommand,
                                                 final byte sequence) {
        return new Command(ccidCommand, 0, SLOT, sequence);
    }

    public static Command powerOffCommand(final byte sequence) {
        return makeHeaderOnlyCommand(CcidCommand.PC_to_RDR_IccPowerOff, sequence);
    }

    public static Command powerOnCommand(final byte sequence, final byte powerSelect) {
        final Command powerOnCommand =
                makeHeaderOnlyCommand(CcidCommand.PC_to_RDR_IccPowerOn, sequence);
        powerOnCommand.mBuffer.put(POWER_SELECT_OFFSET, powerSelect);
        return powerOnCommand;
    }

    public static Command resetParametersCommand(final byte sequence) {
        return makeHeaderOnlyCommand(CcidCommand.PC_to_RDR_ResetParameters, sequence);
    }

    public static Command setParametersCommand(final byte sequence, final byte protocolNum,
                                               final ByteBuffer data)
            throws InternalErrorException {
        final Command command = makeDataCommand(CcidCommand.PC_to_RDR_SetParameters,
                sequence,
                data);
        // Set after the data copy; the absolute put leaves the buffer position at the end of the
        // data.
        command.mBuffer.put(PROTOCOL_NUM_OFFSET, protocolNum);
        return command;
    }

    public static Command xfrBlockCommand(final byte sequence, final byte bwi,
                                          final ByteBuffer data)
            throws InternalErrorException {
        // Delegates to the two-argument overload, then sets the BWI byte, which would otherwise
        // stay zero.
        final Command command = xfrBlockCommand(sequence, data);
        command.mBuffer.put(BWI_OFFSET, bwi);
        return command;
    }

    public static Command xfrBlockCommand(final byte sequence,
            final ByteBuffer data)
            throws InternalErrorException {
        return makeDataCommand(
                CcidCommand.PC_to_RDR_XfrBlock,
                sequence,
                data);
    }

    public CcidCommand getCcidCommand() {
        return mCcidCommand;
    }
}
