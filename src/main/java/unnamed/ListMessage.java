/*
 * Holds a repeated list of ListItemMessage entries in a protobuf-style message. The stream
 * constructor reads tags until input ends, adds each field-1 message to items, and copies every
 * other field into unknownFields. writeFields later appends those unknown fields back unchanged.
 * getSerializedSize caches its sum in memoizedSize, and writeFields computes that size first. The
 * static DEFAULT_INSTANCE has an empty items list and empty unknown fields.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListMessage extends LiteMessage {
    public static final MessageParser PARSER = new MessageParser(28);
    public static final ListMessage DEFAULT_INSTANCE;
    public List items;
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means the size has not been computed yet. getSerializedSize stores its first result here
     * and returns it from then on, so items must not change once the size has been read.
     */
    public int memoizedSize = -1;
    public final ByteData unknownFields;

    static {
        ListMessage listMessage = new ListMessage();
        DEFAULT_INSTANCE = listMessage;
        listMessage.items = Collections.EMPTY_LIST;
    }

    public ListMessage() {
        this.unknownFields = ByteData.EMPTY;
    }

    public ListMessage(CodedReader input, ChangeRegistry changeRegistry) throws InvalidMessageException {
        this.items = Collections.EMPTY_LIST;
        ByteDataOutput unknownFieldsOutput = new ByteDataOutput();
        CodedWriter unknownFieldsWriter = CodedWriter.newInstance(unknownFieldsOutput, 1);
        // Set to 1 once items has been swapped for a fresh ArrayList, because the initial
        // EMPTY_LIST cannot be added to.
        int mutableBits = 0;
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                // A zero tag stops reading.
                if (tag == 0) {
                    done = true;
                } else if (tag == 10) {
                    if (mutableBits != 1) {
                        this.items = new ArrayList<>();
                        mutableBits = 1;
                    }
                    this.items.add(input.readMessage(ListItemMessage.PARSER, changeRegistry));
                } else if (!input.skipField(tag, unknownFieldsWriter)) {
                    done = true;
                }
            }
        } catch (InvalidMessageException e) {
            e.unfinishedMessage = this;
            throw e;
        } catch (IOException e) {
            InvalidMessageException wrapped = new InvalidMessageException(e.getMessage());
            wrapped.unfinishedMessage = this;
            throw wrapped;
        } finally {
            // This runs even after a failure, so items is always frozen as unmodifiable, and the
            // final unknownFields is set from whatever bytes were flushed.
            if (mutableBits == 1) {
                this.items = Collections.unmodifiableList(this.items);
            }
            try {
                unknownFieldsWriter.flush();
            } catch (IOException ignored) {
            } finally {
                this.unknownFields = unknownFieldsOutput.toByteData();
            }
        }
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int total = 0;
        for (int index = 0; index < this.items.size(); index++) {
            total += CodedWriter.computeMessageSize(1, (BaseMessage) this.items.get(index));
        }
        int size = this.unknownFields.size() + total;
        this.memoizedSize = size;
        return size;
    }

    @Override
    public final BuilderBase newBuilderForType() {
        MessageBuilder builder = new MessageBuilder(2);
        builder.values = Collections.EMPTY_LIST;
        return builder;
    }

    @Override
    public final BuilderBase toMessageBuilder() {
        MessageBuilder builder = new MessageBuilder(2);
        builder.values = Collections.EMPTY_LIST;
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeFields(CodedWriter output) {
        int i = 0;
        // Computing the size first fills memoizedSize before any field is written.
        getSerializedSize();
        while (i < this.items.size()) {
            output.writeMessageField(1, (BaseMessage) this.items.get(i));
            i++;
        }
        output.writeRawBytes(this.unknownFields);
    }

    /**
     * Always reports true, caching 1 in memoizedIsInitialized.
     */
    @Override
    public final boolean isInitialized() {
        if (this.memoizedIsInitialized == 1) {
            return true;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    public final MessageBuilder toBuilder() {
        MessageBuilder builder = new MessageBuilder(2);
        builder.values = Collections.EMPTY_LIST;
        builder.mergeFrom(this);
        return builder;
    }

    public ListMessage(MessageBuilder builder) {
        this.unknownFields = builder.unknownFields;
    }
}
