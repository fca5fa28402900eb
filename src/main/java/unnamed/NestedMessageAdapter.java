/*
 * Encodes, sizes and decodes a NestedMessage with an optional Header under tag 1, a repeated Entry
 * list under tag 2 and a string name under tag 3, and keeps unrecognized fields as raw bytes. A
 * null header and an empty name are left out. encode, encodedSize and encodeReverse apply the same
 * checks, so the sizes agree with the output. The entry list is always handed to the repeated
 * adapter, with no emptiness check here.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;

public final class NestedMessageAdapter extends ProtoAdapter {
    public NestedMessageAdapter(ProtoRegistry registry, Class cls, AdapterOptions adapterOptions) {
        super(registry, cls, adapterOptions);
    }

    @Override
    public final void encode(ProtoWriter writer, Object value) {
        NestedMessage nestedMessageInstance = (NestedMessage) value;
        Header header = nestedMessageInstance.header;
        String name = nestedMessageInstance.name;
        // Objects.equals with null is a plain null check, so an unset header writes nothing for
        // tag 1.
        if (!Objects.equals(header, null)) {
            Header.ADAPTER.encodeWithTag(writer, 1, nestedMessageInstance.header);
        }
        Entry.ADAPTER.repeated().encodeWithTag(writer, 2, nestedMessageInstance.entries);
        if (!Objects.equals(name, "")) {
            ProtoAdapter.STRING.encodeWithTag(writer, 3, name);
        }
        writer.writeUnknownFields(nestedMessageInstance.unknownFields());
    }

    @Override
    public final int encodedSize(Object value) {
        NestedMessage nestedMessageInstance = (NestedMessage) value;
        Header header = nestedMessageInstance.header;
        String name = nestedMessageInstance.name;
        int iEncodedSizeWithTag = !Objects.equals(header, null) ? Header.ADAPTER.encodedSizeWithTag(1, nestedMessageInstance.header) : 0;
        int iEncodedSizeWithTag2 = Entry.ADAPTER.repeated().encodedSizeWithTag(2, nestedMessageInstance.entries) + iEncodedSizeWithTag;
        if (!Objects.equals(name, "")) {
            // A name of "ab" adds 4 bytes: one key byte, one length byte and two UTF-8 bytes.
            iEncodedSizeWithTag2 += ProtoAdapter.STRING.encodedSizeWithTag(3, name);
        }
        return nestedMessageInstance.unknownFields().size() + iEncodedSizeWithTag2;
    }

    @Override
    public final void encodeReverse(ReverseProtoWriter writer, Object value) throws IOException {
        NestedMessage nestedMessageInstance = (NestedMessage) value;
        ByteString unknownFields = nestedMessageInstance.unknownFields();
        Header header = nestedMessageInstance.header;
        // Unknown fields go first, and the fields run from tag 3 down to tag 1, because the
        // reverse writer prepends; this gives the same forward order as encode.
        writer.writeUnknownFields(unknownFields);
        String name = nestedMessageInstance.name;
        if (!Objects.equals(name, "")) {
            ProtoAdapter.STRING.encodeWithTagReverse(writer, 3, name);
        }
        Entry.ADAPTER.repeated().encodeWithTagReverse(writer, 2, nestedMessageInstance.entries);
        if (!Objects.equals(header, null)) {
            Header.ADAPTER.encodeWithTagReverse(writer, 1, header);
        }
    }

    @Override
    public final Object decode(ProtoReader reader) {
        try {
            ByteString unknownBytes = ByteString.EMPTY;
            // Entries are appended in the order they appear on the wire, so repeated tag 2
            // occurrences accumulate.
            ItemList listNewList = ModifierFactory.newList();
            long jBeginMessage = reader.beginMessage();
            FieldReader fieldReader = (FieldReader) reader.delegate;
            Buffer buffer = null;
            String string2 = "";
            Header header2 = null;
            while (true) {
                int nextTag = fieldReader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                if (nextTag == 1) {
                    // A later tag 1 replaces an earlier header outright, and a later tag 3
                    // replaces the name; neither is merged.
                    header2 = (Header) Header.ADAPTER.decode(reader);
                } else if (nextTag == 2) {
                    listNewList.add((Entry) Entry.ADAPTER.decode(reader));
                } else if (nextTag != 3) {
                    reader.skipField(nextTag);
                } else {
                    // The name is read straight from the field reader rather than through the
                    // STRING adapter.
                    string2 = fieldReader.readString();
                }
            }
            ByteString unknownFields = reader.endMessageAndGetUnknownFields(jBeginMessage);
            // Non-empty unknown-field bytes are copied into a fresh Buffer; otherwise the message
            // gets ByteString.EMPTY.
            if (unknownFields.size() > 0) {
                buffer = new Buffer();
                ProtoWriter protoWriterCreate = StringBuilders.create(buffer, unknownBytes);
                unknownBytes = ByteString.EMPTY;
                ((BufferedSink) protoWriterCreate.sink).write(unknownFields);
            }
            return new NestedMessage(header2, listNewList, string2, buffer != null ? buffer.readByteString() : unknownBytes);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
