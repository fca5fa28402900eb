/*
 * Encodes and decodes a Message that holds a repeated Item field with tag 1 plus any unknown
 * fields. The unknown bytes are kept across a decode and a later re-encode. Forward encoding, size
 * calculation and reverse encoding all cover the same two parts.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;

public final class MessageAdapter2 extends AdapterUtils {

    public MessageAdapter2(ProtoRegistry registry, Class type, AdapterOptions options) {
        super(registry, type, options);
    }

    @Override
    public final void encode(ProtoWriter protoWriter, Object obj) {
        Message message = (Message) obj;
        // Items are written first and the preserved unknown bytes after them.
        Item.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, message.items);
        protoWriter.writeBytes(message.unknownFields());
    }

    @Override
    public final int encodedSize(Object obj) {
        Message message = (Message) obj;
        return message.unknownFields().size() + Item.ADAPTER.asRepeated().encodedSizeWithTag(1, message.items);
    }

    @Override
    public final void writeTo(ReverseProtoWriter reverseProtoWriter, Object obj) throws IOException {
        Message message = (Message) obj;
        // The reverse writer builds its output back to front, so writing the unknown fields first
        // puts them after the items in the final bytes, matching encode.
        reverseProtoWriter.writeBytes(message.unknownFields());
        Item.ADAPTER.asRepeated().encodeWithTagReversed(reverseProtoWriter, 1, message.items);
    }

    @Override
    public final Object decode(ProtoReader protoReader) {
        try {
            ByteString unknownFields = ByteString.EMPTY;
            GrowableList items = ModifierFactory.mutableList();
            long token = protoReader.beginMessage();
            while (true) {
                int tag = ((ProtoTokenReader) protoReader.value).nextTag();
                if (tag == -1) {
                    break;
                }
                // Any tag other than 1 goes to readUnknownField, which keeps it for endMessage to
                // return; a tag of -1 ends the message.
                if (tag != 1) {
                    protoReader.readUnknownField(tag);
                    continue;
                }
                items.add((Item) Item.ADAPTER.decode(protoReader));
            }
            ByteString trailingFields = protoReader.endMessage(token);
            trailingFields.getClass();
            Buffer buffer;
            // Trailing unknown bytes are copied into a fresh buffer, and with none the empty
            // ByteString is used. For example, a message carrying an unknown field 2 comes back
            // with that field's bytes as its unknown fields.
            if (trailingFields.size() > 0) {
                buffer = new Buffer();
                ProtoWriter writer = UnknownFieldsHelper.openWriter(buffer, unknownFields);
                unknownFields = ByteString.EMPTY;
                ((BufferedSink) writer.sink).write(trailingFields);
            } else {
                buffer = null;
            }
            return new Message(items, buffer != null ? buffer.readByteString() : unknownFields);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the reader without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
