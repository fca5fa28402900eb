/*
 * Serializes ResultMessage as protobuf, with text as field 1, payload as an AnyValue in field 2,
 * and code as field 3, read as a 32-bit varint. Default values (empty text, null payload, zero
 * code) are left out when sizing and when writing, so encodedSize must skip the same fields that
 * encode skips. decode reads tags until the end marker, keeps unknown fields and rebuilds the
 * message. Both encode methods write the unknown fields back.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;

public final class ResultAdapter extends ProtoAdapter {
    public ResultAdapter(ProtoRegistry protoRegistry, Class cls, AdapterOptions adapterOptions) {
        super(protoRegistry, cls, adapterOptions);
    }

    @Override // unnamed.ProtoAdapter
    public final int encodedSize(Object obj) {
        ResultMessage resultMessage = (ResultMessage) obj;
        int i = 0;
        // Example: text "ok" costs one tag byte, one length byte and two data bytes, 4 bytes in
        // all; empty text costs nothing.
        int encodedSizeWithTag = !Objects.equals(resultMessage.text, "") ? ProtoAdapter.STRING.encodedSizeWithTag(1, resultMessage.text) : 0;
        if (!Objects.equals(resultMessage.payload, null)) {
            encodedSizeWithTag += AnyValue.ADAPTER.encodedSizeWithTag(2, resultMessage.payload);
        }
        if (!Integer.valueOf(resultMessage.code).equals(0)) {
            i = ProtoAdapter.h.encodedSizeWithTag(3, Integer.valueOf(resultMessage.code));
        }
        // The raw length of the unknown fields is added so that they survive re-encoding.
        int size = resultMessage.unknownFields().size() + encodedSizeWithTag + i;
        return size;
    }

    @Override // unnamed.ProtoAdapter
    public final Object decode(NumberedItem numberedItem) {
        try {
            ByteString byteString = ByteString.EMPTY;
            // The token from beginMessage must go back to endMessageAndGetUnknownFields to close
            // this message.
            long token = numberedItem.beginMessage();
            TagReader reader = (TagReader) numberedItem.reader;
            Buffer buffer = null;
            String str = "";
            int i = 0;
            AnyValue anyValue = null;
            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 marks the end of this message.
                if (tag == -1) {
                    break;
                } else if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            // Unrecognized tags are recorded as unknown fields rather than
                            // dropped.
                            numberedItem.readUnknownField(tag);
                        } else {
                            ProtoAdapter.h.getClass();
                            // A repeated tag overwrites the earlier value, so the last occurrence
                            // wins; the same holds for tags 1 and 2.
                            i = reader.readVarint32();
                        }
                    } else {
                        anyValue = (AnyValue) AnyValue.ADAPTER.decode(numberedItem);
                    }
                } else {
                    ProtoAdapter.STRING.getClass();
                    str = reader.readString();
                }
            }
            ByteString unknownFields = numberedItem.endMessageAndGetUnknownFields(token);
            unknownFields.getClass();
            // Unknown fields are copied into a fresh buffer only when some are present; otherwise
            // the message gets ByteString.EMPTY.
            if (unknownFields.size() > 0) {
                buffer = new Buffer();
                MultiTypeHolder writer = StringBuilders.newWriter(buffer, byteString);
                byteString = ByteString.EMPTY;
                ((BufferedSink) writer.sink).write(unknownFields);
            }
            // Fields absent from the input keep their defaults: "" for text, null for payload and
            // 0 for code.
            return new ResultMessage(str, anyValue, i, buffer != null ? buffer.readByteString() : byteString);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // unnamed.ProtoAdapter
    public final void encode(MultiTypeHolder multiTypeHolder, Object obj) {
        ResultMessage resultMessage = (ResultMessage) obj;
        if (!Objects.equals(resultMessage.text, "")) {
            ProtoAdapter.STRING.encodeWithTag(multiTypeHolder, 1, resultMessage.text);
        }
        if (!Objects.equals(resultMessage.payload, null)) {
            AnyValue.ADAPTER.encodeWithTag(multiTypeHolder, 2, resultMessage.payload);
        }
        if (!Integer.valueOf(resultMessage.code).equals(0)) {
            ProtoAdapter.h.encodeWithTag(multiTypeHolder, 3, Integer.valueOf(resultMessage.code));
        }
        multiTypeHolder.writeBytes(resultMessage.unknownFields());
    }

    @Override // unnamed.ProtoAdapter
    public final void encode(ReverseProtoWriter reverseProtoWriter, Object obj) throws IOException {
        ResultMessage resultMessage = (ResultMessage) obj;
        // Writes in the reverse order of the forward encode: unknown fields first, then fields 3,
        // 2 and 1.
        reverseProtoWriter.writeBytes(resultMessage.unknownFields());
        if (!Integer.valueOf(resultMessage.code).equals(0)) {
            ProtoAdapter.h.encodeWithTag(reverseProtoWriter, 3, Integer.valueOf(resultMessage.code));
        }
        if (!Objects.equals(resultMessage.payload, null)) {
            AnyValue.ADAPTER.encodeWithTag(reverseProtoWriter, 2, resultMessage.payload);
        }
        if (!Objects.equals(resultMessage.text, "")) {
            ProtoAdapter.STRING.encodeWithTag(reverseProtoWriter, 1, resultMessage.text);
        }
    }

    // Lets checked exceptions from the reader pass through the unchecked decode signature.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
