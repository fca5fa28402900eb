/*
 * A protobuf message with an int32 version under field 1 and a Config message under field 2; both
 * must be present for isInitialized to return true. bitField0 records which fields were seen, and
 * the serialized size and the initialization result are cached after they are first computed. The
 * parsing constructor reads tags until input ends, fills the fields and presence bits, and gathers
 * unrecognized fields into unknownFields even when parsing fails. writeTo and serializedSize emit
 * only fields whose bit is set.
 */
package unnamed;

import java.io.IOException;

public final class WrapperMessage extends BaseMessage {
    public static final ProtoParser PARSER = new ProtoParser(6);
    public static final WrapperMessage DEFAULT_INSTANCE = new WrapperMessage();
    /**
     * -1 means not yet computed, 1 means initialized and 0 means not initialized.
     */
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    public final UnknownFieldSet unknownFields;
    /**
     * Bit 0x1 marks version as present and bit 0x2 marks config as present.
     */
    public int bitField0;
    public int version;
    public Config config;

    static {
        // These fields are set here, after construction, because the no-argument constructor
        // leaves version at 0 and config null.
        DEFAULT_INSTANCE.version = 0;
        DEFAULT_INSTANCE.config = Config.DEFAULT;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        SchemesWrapper builder = new SchemesWrapper(2);
        builder.config = Config.DEFAULT;
        return builder;
    }

    @Override
    public final void writeTo(CodedOutputStream output) {
        // The result is unused; the call fills memoizedSerializedSize, computing config's size
        // along the way, before any bytes are written.
        this.serializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeInt32(1, this.version);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeMessage(2, this.config);
        }
        output.writeUnknownFields(this.unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        // Example: a bitField0 of 1 (version only) stores 0 and returns false, while 3 with an
        // initialized config stores 1. Later calls return the stored answer without checking
        // again.
        if ((this.bitField0 & 1) == 1) {
            if ((this.bitField0 & 2) == 2) {
                if (this.config.isInitialized()) {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 0;
        return false;
    }

    public WrapperMessage(SchemesWrapper builder) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    @Override
    public final MessageBuilder toBuilder() {
        SchemesWrapper builder = new SchemesWrapper(2);
        builder.config = Config.DEFAULT;
        // Starts from a default config, as newBuilderForType does, then copies this message's
        // values in through mergeFrom.
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final int serializedSize() {
        int size = 0;
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        // Example: with only version 5 set, the size is 2 bytes (one key byte plus one varint
        // byte) plus any unknown-field bytes, and that total is cached.
        if ((this.bitField0 & 1) == 1) {
            size = CodedOutputStream.computeInt32Size(1, this.version);
        }
        if ((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeMessageSize(2, this.config);
        }
        this.memoizedSerializedSize = this.unknownFields.size() + size;
        return this.memoizedSerializedSize;
    }

    public WrapperMessage() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.EMPTY;
    }

    public WrapperMessage(CodedInputStream input, ChangeRegistry registry) {
        try {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.version = 0;
            this.config = Config.DEFAULT;
            UnknownFieldSetBuilder fieldSetBuilder = new UnknownFieldSetBuilder();
            CodedOutputStream output = CodedOutputStream.newInstance(fieldSetBuilder, 1);
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // Tag 0 means the end of input, so parsing stops.
                            case 0: {
                                done = true;
                                break;
                            }
                            // Tag 8 is field 1 with the varint wire type; tag 0x12 is field 2 with
                            // the length-delimited wire type.
                            case 8: {
                                this.bitField0 |= 1;
                                this.version = input.readInt32();
                                continue;
                            }
                            case 0x12: {
                                ConfigBuilder configBuilder = null;
                                // If config was already read, the new occurrence is merged onto
                                // the earlier one instead of replacing it.
                                if ((this.bitField0 & 2) == 2) {
                                    Config current = this.config;
                                    configBuilder = ConfigBuilder.newBuilder();
                                    configBuilder.mergeFrom(current);
                                }

                                this.config = (Config) input.readMessage(Config.PARSER, registry);
                                if (configBuilder != null) {
                                    configBuilder.mergeFrom(this.config);
                                    this.config = configBuilder.buildPartial();
                                }

                                this.bitField0 |= 2;
                                continue;
                            }
                            default: {
                                // Unrecognized fields are copied into output; a false result stops
                                // parsing.
                                if (input.parseUnknownField(tag, output)) {
                                    continue;
                                }
                                done = true;
                            }
                        }
                    } catch (ParseException parseException) {
                        // Both kinds of parse error carry this partly filled message as
                        // unfinishedMessage, and an IOException is rewrapped as a ParseException
                        // with the same message.
                        parseException.unfinishedMessage = this;
                        throw parseException;
                    } catch (IOException ioException) {
                        ParseException wrapped = new ParseException(ioException.getMessage());
                        wrapped.unfinishedMessage = this;
                        throw wrapped;
                    }
                } catch (Throwable throwable) {
                    // On any failure the buffered unknown bytes are still flushed and stored
                    // before rethrowing, so the partial message keeps them; an IOException from
                    // flush is ignored.
                    try {
                        output.flush();
                    } catch (IOException ignored) {
                    } finally {
                        this.unknownFields = fieldSetBuilder.build();
                    }
                    throw throwable;
                }
            }
            try {
                // Flushing moves any buffered unknown-field bytes into fieldSetBuilder before it
                // is built.
                output.flush();
            } catch (IOException ignored) {
            } finally {
                this.unknownFields = fieldSetBuilder.build();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
