/*
 * Encodes, sizes and decodes a DoublePair message whose two double fields use tags 1 and 2, and
 * keeps any unrecognized fields as raw bytes. A field equal to 0.0 is left out of the output.
 * encode, encodedSize and encodeReverse apply the same check, so the computed size matches the
 * bytes written. decode starts both fields at 0.0, so an omitted field reads back as 0.0.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;

public final class DoublePairAdapter extends ProtoAdapter {
    public DoublePairAdapter(ProtoRegistry registry, Class cls, AdapterOptions adapterOptions) {
        super(registry, cls, adapterOptions);
    }

    @Override
    public final void encode(ProtoWriter writer, Object value) {
        DoublePair doublePairInstance = (DoublePair) value;
        double first = doublePairInstance.first;
        double second = doublePairInstance.second;
        ProtoAdapter protoAdapter = ProtoAdapter.DOUBLE;
        // Double.equals compares bit patterns, so -0.0 is not equal to 0.0 and is written, while
        // +0.0 is skipped.
        if (!Double.valueOf(first).equals(0.0d)) {
            protoAdapter.encodeWithTag(writer, 1, doublePairInstance.first);
        }
        if (!Double.valueOf(second).equals(0.0d)) {
            protoAdapter.encodeWithTag(writer, 2, second);
        }
        writer.writeUnknownFields(doublePairInstance.unknownFields());
    }

    @Override
    public final int encodedSize(Object value) {
        DoublePair doublePairInstance = (DoublePair) value;
        double first = doublePairInstance.first;
        double second = doublePairInstance.second;
        ProtoAdapter protoAdapter = ProtoAdapter.DOUBLE;
        // For first = 1.5 and second = 0.0 the result is 9 bytes (one key byte plus eight for the
        // fixed 64-bit double), plus the size of any unknown fields.
        int iEncodedSizeWithTag = !Double.valueOf(first).equals(0.0d) ? protoAdapter.encodedSizeWithTag(1, doublePairInstance.first) : 0;
        int iEncodedSizeWithTag2 = !Double.valueOf(second).equals(0.0d) ? iEncodedSizeWithTag + protoAdapter.encodedSizeWithTag(2, Double.valueOf(second)) : iEncodedSizeWithTag;
        return doublePairInstance.unknownFields().size() + iEncodedSizeWithTag2;
    }

    @Override
    public final void encodeReverse(ReverseProtoWriter writer, Object value) throws IOException {
        DoublePair doublePairInstance = (DoublePair) value;
        ByteString unknownFields = doublePairInstance.unknownFields();
        double first = doublePairInstance.first;
        // The reverse writer builds output from the end. Writing unknown fields first, then tag 2,
        // then tag 1 therefore yields the same forward order as encode.
        writer.writeUnknownFields(unknownFields);
        double second = doublePairInstance.second;
        ProtoAdapter protoAdapter = ProtoAdapter.DOUBLE;
        if (!Double.valueOf(second).equals(0.0d)) {
            protoAdapter.encodeWithTagReverse(writer, 2, second);
        }
        if (!Double.valueOf(first).equals(0.0d)) {
            protoAdapter.encodeWithTagReverse(writer, 1, first);
        }
    }

    @Override
    public final Object decode(ProtoReader reader) {
        try {
            ByteString unknownBytes = ByteString.EMPTY;
            long jBeginMessage = reader.beginMessage();
            double dDoubleValue = 0.0d;
            double dDoubleValue2 = 0.0d;
            while (true) {
                int nextTag = ((FieldReader) reader.delegate).nextTag();
                if (nextTag == -1) {
                    break;
                }
                ProtoAdapter protoAdapter = ProtoAdapter.DOUBLE;
                // A tag seen more than once keeps its last value; any tag other than 1 or 2 is
                // skipped and not stored in a field.
                if (nextTag == 1) {
                    dDoubleValue = ((Double) protoAdapter.decode(reader)).doubleValue();
                } else if (nextTag != 2) {
                    reader.skipField(nextTag);
                } else {
                    dDoubleValue2 = ((Double) protoAdapter.decode(reader)).doubleValue();
                }
            }
            ByteString unknownFields = reader.endMessageAndGetUnknownFields(jBeginMessage);
            Buffer buffer;
            // Non-empty unknown-field bytes are copied through a fresh Buffer and read back as a
            // ByteString; otherwise the message gets ByteString.EMPTY.
            if (unknownFields.size() <= 0) {
                buffer = null;
            } else {
                buffer = new Buffer();
                ProtoWriter protoWriterCreate = StringBuilders.create(buffer, unknownBytes);
                unknownBytes = ByteString.EMPTY;
                ((BufferedSink) protoWriterCreate.sink).write(unknownFields);
            }
            return new DoublePair(dDoubleValue, dDoubleValue2, buffer != null ? buffer.readByteString() : unknownBytes);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
