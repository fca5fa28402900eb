/*
 * Builder for a class message with three optional fields: nameIndex, flags and visibility. Each
 * field's presence is tracked by one bit of bitField. Values reach the builder by direct
 * assignment, through mergeFromMessage or through parseFrom. buildPartial snapshots them into a
 * ClassMessage, and build also rejects an uninitialized result.
 */
package unnamed;

public final class ClassBuilder extends AbstractMessage implements MessageBuilderLite {
    public int bitField;
    public int nameIndex;
    public int flags;
    public Visibility visibility;

    public static ClassBuilder create() {
        ClassBuilder builder = new ClassBuilder();
        // Defaults used when no value is merged in: nameIndex -1 and visibility PACKAGE.
        builder.nameIndex = -1;
        builder.visibility = Visibility.PACKAGE;
        return builder;
    }

    @Override
    public final BuiltMessage build() {
        ClassMessage message = buildPartial();
        if (!message.isInitialized()) {
            throw new MessageStateException(17);
        }
        return message;
    }

    @Override
    public final Object clone() {
        ClassBuilder builder = create();
        builder.mergeFromMessage(buildPartial());
        return builder;
    }

    /**
     * Field values are copied whether or not they are set, but a presence bit is copied only when
     * the builder has it. Example: bitField 0b0011 gives a message with bitField 0b0011 that still
     * carries the default visibility.
     */
    public final ClassMessage buildPartial() {
        ClassMessage result = new ClassMessage(this);
        int from_bitField = bitField;
        int to_bitField = 0;
        if ((from_bitField & 0b0001) == 0b0001) {
            to_bitField |= 0b0001;
        }
        result.nameIndex = nameIndex;
        if ((from_bitField & 0b0010) == 0b0010) {
            to_bitField |= 0b0010;
        }
        result.flags = flags;
        if ((from_bitField & 0b0100) == 0b0100) {
            to_bitField |= 0b0100;
        }
        result.visibility = visibility;
        result.bitField = to_bitField;
        return result;
    }

    @Override
    public final AbstractMessage parseFrom(CodedInput input, ExtensionLookup extensionRegistry) throws InvalidMessageException {
        ClassMessage partial = null;
        try {
            partial = new ClassMessage(input);
        } catch (InvalidMessageException ex) {
            // On a parse failure, the fields read so far are merged in the finally block before
            // the exception propagates.
            partial = (ClassMessage) ex.unfinishedMessage;
            throw ex;
        } finally {
            if (partial != null) {
                mergeFromMessage(partial);
            }
        }
        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(MessageBase other) {
        mergeFromMessage((ClassMessage) other);
        return this;
    }

    /**
     * Only fields whose presence bit is set in other overwrite this builder. Example:
     * other.bitField 0b0101 copies nameIndex and visibility and leaves flags alone. A set but null
     * visibility throws NullPointerException.
     */
    public final void mergeFromMessage(ClassMessage other) {
        if (other == ClassMessage.DEFAULT_INSTANCE) return;
        if ((other.bitField & 0b0001) == 0b0001) {
            int value = other.nameIndex;
            bitField |= 0b0001;
            nameIndex = value;
        }
        if ((other.bitField & 0b0010) == 0b0010) {
            int value = other.flags;
            bitField |= 0b0010;
            flags = value;
        }
        if ((other.bitField & 0b0100) == 0b0100) {
            Visibility value = other.visibility;
            if (value == null) throw new NullPointerException();
            bitField |= 0b0100;
            visibility = value;
        }
        unknownFields = unknownFields.concat(other.unknownFields);
    }
}
