/*
 * Protobuf adapter for MessageData with three fields: 1 is a repeated ResultMessage list, 2 an
 * int32 count, and 3 a repeated ItemValue list, plus any unknown fields kept as raw bytes. decode
 * reads tags until the reader reports -1. encode, encodeBackward and encodedSize each skip a zero
 * count, so all three must change together to keep sizes and bytes in agreement.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;

public final class MessageAdapter extends ProtoFieldAdapter {
    public MessageAdapter(final ProtoRegistry protoRegistry, final Class type, final AdapterOptions options) {
        super(protoRegistry, type, options);
    }

    @Override
    public Object decode(final NumberedItem numberedItem) {
        try {
            ByteString unknownFields = ByteString.EMPTY;
            final ItemList results = ModifierFactory.newList();
            final ItemList items = ModifierFactory.newList();
            // The token from beginMessage is handed back to endMessage once the tag loop ends.
            final long token = numberedItem.beginMessage();
            final ProtoTokenReader reader = (ProtoTokenReader)numberedItem.tokenReader;
            int n = 0;
            while (true) {
                final int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            // Unrecognized tags go to readUnknownField, and the bytes endMessage
                            // later returns become the message's unknown fields.
                            numberedItem.readUnknownField(tag);
                        }
                        else {
                            items.add((ItemValue)ItemValue.ADAPTER.decode(numberedItem));
                        }
                    }
                    else {
                        ProtoFieldAdapter.INT32.getClass();
                        // Field 2 holds a single value, so a repeated occurrence overwrites it.
                        // Reading 4 and then 7 leaves n at 7; if the field is absent, n stays 0.
                        n = reader.readVarint32();
                    }
                }
                else {
                    results.add((ResultMessage)ResultMessage.ADAPTER.decode(numberedItem));
                }
            }
            final ByteString r = numberedItem.endMessage(token);
            r.getClass();
            Buffer buffer;
            // Non-empty bytes from endMessage are written into a fresh Buffer and read back as a
            // ByteString. Empty bytes leave unknownFields as ByteString.EMPTY.
            if (r.size() > 0) {
                buffer = new Buffer();
                final ForwardProtoWriter writer = StringBuilders.newWriter(buffer, unknownFields);
                unknownFields = ByteString.EMPTY;
                ((BufferedSink)writer.sink).write(r);
            }
            else {
                buffer = null;
            }
            return new MessageData(results, n, items, buffer != null ? buffer.readByteString() : unknownFields);
        }
        catch (final Throwable t) {
            // Any Throwable, checked ones included, is rethrown as is rather than wrapped.
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public void encode(final ForwardProtoWriter protoWriter, final Object value) {
        final MessageData messageData = (MessageData)value;
        ResultMessage.ADAPTER.repeated().encodeWithTag(protoWriter, 1, messageData.results);
        final int count = messageData.count;
        // A count of 0 is not written, and decoding such output leaves n at its default of 0. A
        // count of 3 is written as field 2 with value 3.
        if (!Integer.valueOf(count).equals(0)) {
            final Integer boxed = count;
            ProtoFieldAdapter.INT32.encodeWithTag(protoWriter, 2, boxed);
        }
        ItemValue.ADAPTER.repeated().encodeWithTag(protoWriter, 3, messageData.items);
        protoWriter.writeBytes(messageData.unknownFields());
    }

    @Override
    public void encodeBackward(final BackwardProtoWriter reverseProtoWriter, final Object value) throws IOException {
        final MessageData messageData = (MessageData)value;
        // Writes in the exact reverse of encode's order: unknown fields, then 3, 2 and 1. A writer
        // that prepends each piece therefore produces the same byte layout as encode.
        reverseProtoWriter.writeBytes(messageData.unknownFields());
        ItemValue.ADAPTER.repeated().encodeWithTagBackward(reverseProtoWriter, 3, messageData.items);
        final int count = messageData.count;
        if (!Integer.valueOf(count).equals(0)) {
            final Integer boxed = count;
            ProtoFieldAdapter.INT32.encodeWithTagBackward(reverseProtoWriter, 2, boxed);
        }
        ResultMessage.ADAPTER.repeated().encodeWithTagBackward(reverseProtoWriter, 1, messageData.results);
    }

    @Override
    public int encodedSize(final Object value) {
        final MessageData messageData = (MessageData)value;
        // Mirrors encode field by field, including the skipped zero count, so the total matches
        // the bytes that encode writes.
        int n = ResultMessage.ADAPTER.repeated().encodedSizeWithTag(1, messageData.results);
        final int count = messageData.count;
        if (!Integer.valueOf(count).equals(0)) {
            final Integer boxed = count;
            n += ProtoFieldAdapter.INT32.encodedSizeWithTag(2, boxed);
        }
        final int size = ItemValue.ADAPTER.repeated().encodedSizeWithTag(3, messageData.items) + n;
        return messageData.unknownFields().size() + size;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
