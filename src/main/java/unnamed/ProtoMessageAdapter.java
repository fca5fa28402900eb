/*
 * Encodes and decodes a protocol-buffer message with an optional header in field 1, repeated items
 * in field 2, a string label in field 3, and unknown fields that are kept as bytes. decode reads
 * tags until the end, keeping the last header and label seen and appending every item, and gathers
 * unrecognized fields into a byte string. encode writes fields forward in tag order,
 * encodeWithSizes writes them in reverse for a back-to-front writer, and encodedSize adds up the
 * same pieces. A null header and an empty label are omitted by all three.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;

public final class ProtoMessageAdapter extends MessageCodec
{
    @Override
    public final Object decode(final NumberedItem numberedItem) {
        try {
            ByteString empty = ByteString.EMPTY;
            final ItemList items = ModifierFactory.newMutableList();
            final long token = numberedItem.beginMessage();
            final ProtoTokenReader tokenReader = (ProtoTokenReader)numberedItem.source;
            Buffer buffer = null;
            String label = "";
            ProtoHeader header = null;
            while (true) {
                // nextTag returns -1 at the end of the message. Tags 1 to 3 are decoded by field,
                // and any other tag is handed to skipField.
                final int tag = tokenReader.nextTag();
                if (tag == -1) {
                    break;
                }
                if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            numberedItem.skipField(tag);
                            continue;
                        }
                        MessageCodec.STRING.getClass();
                        // A repeated tag 3 replaces the earlier label, just as a repeated tag 1
                        // replaces the header.
                        label = tokenReader.readString();
                        continue;
                    }
                    // Each tag-2 field decodes one item and appends it, so items keep their wire
                    // order.
                    items.add((ProtoItem)ProtoItem.ADAPTER.decode(numberedItem));
                    continue;
                }
                header = (ProtoHeader)ProtoHeader.ADAPTER.decode(numberedItem);
            }
            // endMessage returns the bytes of the skipped fields. A non-empty result is copied
            // through a fresh buffer and read back as the unknown fields; otherwise they stay
            // empty.
            final ByteString unknownFields = numberedItem.endMessage(token);
            if (unknownFields.size() > 0) {
                buffer = new Buffer();
                final MultiTypeHolder writer = StringBuilders.createWriter(buffer, empty);
                empty = ByteString.EMPTY;
                ((BufferedSink)writer.sink).write(unknownFields);
            }
            return new ProtoMessage(header, items, label, (buffer != null) ? buffer.readByteString() : empty);
        }
        catch (final Throwable thrown) {
            // Any throwable, including a checked IOException from the reader, is rethrown
            // unchanged without being declared, through the generic cast in sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }
    
    @Override
    public final void encode(final MultiTypeHolder multiTypeHolder, final Object o) {
        final ProtoMessage protoMessage = (ProtoMessage)o;
        final ProtoHeader header = protoMessage.header;
        final String label = protoMessage.label;
        // The header is written only when non-null and the label only when non-empty, which
        // matches the null and empty-string values decode leaves when they are absent.
        if (!Objects.equals(header, null)) {
            ProtoHeader.ADAPTER.encodeWithTag(multiTypeHolder, 1, protoMessage.header);
        }
        ProtoItem.ADAPTER.asRepeated().encodeWithTag(multiTypeHolder, 2, protoMessage.items);
        if (!Objects.equals(label, "")) {
            MessageCodec.STRING.encodeWithTag(multiTypeHolder, 3, label);
        }
        // Unknown fields go last, so a decode followed by an encode keeps their bytes but places
        // them after the known fields.
        multiTypeHolder.writeBytes(protoMessage.unknownFields());
    }
    
    @Override
    public final void encodeWithSizes(final ReverseWriter reverseWriter, final Object o) throws IOException {
        final ProtoMessage protoMessage = (ProtoMessage)o;
        final ByteString unknownFields = protoMessage.unknownFields();
        final ProtoHeader header = protoMessage.header;
        // The reverse writer builds output back to front, so unknown fields are written first and
        // field 1 last, which gives the same byte order as encode.
        reverseWriter.writeBytes(unknownFields);
        final String label = protoMessage.label;
        if (!Objects.equals(label, "")) {
            MessageCodec.STRING.encodeWithTagReverse(reverseWriter, 3, label);
        }
        ProtoItem.ADAPTER.asRepeated().encodeWithTagReverse(reverseWriter, 2, protoMessage.items);
        if (!Objects.equals(header, null)) {
            ProtoHeader.ADAPTER.encodeWithTagReverse(reverseWriter, 1, header);
        }
    }
    
    @Override
    public final int encodedSize(final Object o) {
        final ProtoMessage protoMessage = (ProtoMessage)o;
        final ProtoHeader header = protoMessage.header;
        final String label = protoMessage.label;
        int l;
        if (!Objects.equals(header, null)) {
            l = ProtoHeader.ADAPTER.encodedSizeWithTag(1, protoMessage.header);
        }
        else {
            l = 0;
        }
        final int l2 = ProtoItem.ADAPTER.asRepeated().encodedSizeWithTag(2, protoMessage.items);
        int n;
        if (!Objects.equals(label, "")) {
            n = MessageCodec.STRING.encodedSizeWithTag(3, label);
        }
        else {
            n = 0;
        }
        // For example, with no header, an empty label and no unknown fields, the size is just the
        // encoded size of the items.
        return protoMessage.unknownFields().size() + l + l2 + n;
    }
    
    public ProtoMessageAdapter(final ProtoRegistry protoRegistry, final Class clazz, final AdapterOptions adapterOptions) {
        super(protoRegistry, clazz, adapterOptions);
    }
    
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
