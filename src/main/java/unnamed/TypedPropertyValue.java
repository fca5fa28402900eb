/*
 * Reads a typed property value from a byte reader: a numeric type code decides how many bytes are
 * consumed and what Java object ends up in value. readHeader reads the type code and a padding
 * field from the stream and then dispatches to readValue. readValue uses the type already set, for
 * example by the constructor. Vector and array codes call readHeader or readValue again for each
 * element, and skipPadding realigns the reader to a 4-byte boundary after variable-length data.
 */
package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;

/**
 * Typed property value
 */
public final class TypedPropertyValue {
    public static final Logger LOGGER = Logging.getLogger(TypedPropertyValue.class);

    /**
     * Type code that drives readValue; readHeader overwrites it with the code read from the
     * stream.
     */
    public int type;
    /**
     * Parsed result, whose Java class depends on type: a boxed number, a byte array, a wrapper
     * object, or an element array for vectors.
     */
    public Object value;

    /**
     * Creates new TypedPropertyValue with null value
     */
    public TypedPropertyValue(final int type) {
        this.type = type;
        value = null;
    }

    // Skips zero bytes up to the next 4-byte boundary, stopping at the first non-zero byte
    public static void skipPadding(final ByteReader byteReader) throws IOException {
        final int position = byteReader.position();
        // Counts the bytes up to the next multiple of 4: at position 5 this is (4 - 1) & 3 = 3,
        // and at position 8 it is (4 - 0) & 3 = 0, so an aligned position skips nothing.
        final int numSkipBytes = (4 - (position & 3)) & 3;
        for(int i = 0; i < numSkipBytes; i++) {
            // Marking before each read lets a non-zero byte be pushed back, so data that begins
            // before the boundary is not consumed.
            byteReader.mark(1);
            if(byteReader.read() != 0) {
                byteReader.reset();
                break;
            }
        }
    }

    public final void readHeader(final ByteReader byteReader) throws IOException {
        type = byteReader.readShort();
        // The two bytes after the type code are expected to be zero; a non-zero value is only
        // logged, and parsing continues.
        final short padding = byteReader.readShort();
        if(padding != 0)
            LOGGER.atWarn().log(
                    "TypedPropertyValue padding at offset {} MUST be 0, but it's value is {}",
                    Formats.formatOffset(byteReader.position()),
                    Formats.formatShort(padding)
            );

        readValue(byteReader);
    }

    public final void readValue(final ByteReader byteReader) throws IOException {
        switch(type) {
            // Codes 0 and 1 carry no payload and consume no bytes.
            case 0:
            case 1:
                value = null;
                return;
            case 2: {
                value = byteReader.readShort();
                return;
            }
            case 3:
            case 22: {
                value = byteReader.readInt();
                return;
            }
            case 18: {
                value = byteReader.readUnsignedShort();
                return;
            }
            case 16: {
                // One byte is skipped first, and the byte after it is kept as a signed byte.
                byteReader.skip(1);
                value = (byte)byteReader.read();
                return;
            }
            case 17: {
                byteReader.skip(1);
                final byte byteValue = (byte)(byteReader.read());
                // Same layout as code 16, but the byte is masked to the range 0 to 255, so 0xFF
                // becomes 255 rather than -1.
                value = (int)(byteValue) & 0xff;
                return;
            }
            case 4: {
                // The four bytes are read as an int and reinterpreted as float bits, not converted
                // numerically.
                value = Float.intBitsToFloat(byteReader.readInt());
                return;
            }
            case 5: {
                value = Double.longBitsToDouble(byteReader.readLong());
                return;
            }
            case 6: {
                final BinaryBlob binaryBlob = new BinaryBlob(13);
                byteReader.readFully((byte[]) binaryBlob.bytes);
                value = binaryBlob;
                return;
            }
            case 7: {
                final BlobValue blobValue = new BlobValue(23);
                byteReader.readFully((byte[]) blobValue.bytes);
                value = blobValue;
                return;
            }
            case 8:
            case 30: {
                final CodePageString codePageString = new CodePageString();
                codePageString.readFrom(byteReader);
                value = codePageString;
                return;
            }
            case 10: {
                value = byteReader.readUnsignedInt();
                return;
            }
            case 11: {
                BooleanValue booleanValue = new BooleanValue();
                // Zero means false and -1 (all bits set) means true; any other value is logged and
                // still taken as true.
                final short booleanValue2 = byteReader.readShort();
                switch (booleanValue2) {
                    case 0:
                        booleanValue.value = false;
                        break;
                    case -1:
                        booleanValue.value = true;
                        break;
                    default:
                        BooleanValue.LOGGER.atWarn().log("VARIANT_BOOL value '{}' is incorrect",
                                Formats.formatShort(booleanValue2));
                        booleanValue.value = true;//any non-zero value counts as true
                        break;
                }

                value = booleanValue;
                return;
            }
            case 14: {
                // The fields are read and discarded
                final OpaqueValue opaqueValue = new OpaqueValue(8);
                // Consumes, in order, a short, two single bytes that are each preceded by a
                // skipped byte, an int and a long.
                byteReader.readShort();
                byteReader.skip(1);
                byteReader.read();
                byteReader.skip(1);
                byteReader.read();
                byteReader.readInt();
                byteReader.readLong();
                value = opaqueValue;
                return;
            }
            case 19: {
                value = byteReader.readUnsignedInt();
                return;
            }
            case 20: {
                value = byteReader.readLong();
                return;
            }
            case 21: {
                final byte[] longData = new byte[8];
                byteReader.readFully(longData);
                // The 8 bytes are reversed into positions 8 down to 1 of a 9-byte array and byte 0
                // stays zero, so BigInteger sees a non-negative big-endian number. For example,
                // stream bytes FF 00 00 00 00 00 00 00 become 00 00 00 00 00 00 00 00 FF, which is
                // 255.
                final byte[] longData2 = new byte[9];
                int j = 8;//copy in reverse order
                for(int i = 0; i < 8; i++) {
                    if(j <= 8)
                        longData2[j] = longData[i];
                    j--;
                }
                value = new BigInteger(longData2);
                return;
            }
            case 23: {
                value = byteReader.readUnsignedInt();
                return;
            }
            case 64: {
                final LongValue longValue = new LongValue();
                longValue.value = byteReader.readLong();
                value = longValue;
                return;
            }
            case 72: {
                // The 16 identifier bytes are read and become the value
                final byte[] classIdBytes = new byte[16];
                byteReader.readFully(classIdBytes);
                value = classIdBytes;
                return;
            }
            case 73: {
                final ObjectValue data = new ObjectValue();
                data.content = new StreamString();
                // An int, two shorts and a long are read and discarded before the stream string
                // that becomes the content.
                byteReader.readInt();
                byteReader.readShort();
                byteReader.readShort();
                byteReader.readLong();
                ((StreamString) data.content).readFrom(byteReader);
                value = data;
                return;
            }
            case 71: {//ClipboardData
                final ClipboardValue clipboardValueNew = new ClipboardValue();
                // The start offset is kept only for the warning message.
                final int longi = byteReader.position();
                // The size counts the 4-byte format field plus the data, so a size of 10 leaves 6
                // data bytes after the format.
                final long size = byteReader.readInt();
                // Below 4, nothing more is read from the stream, and the result is format 0 with
                // an empty byte array.
                if (size < 4) {
                    ClipboardValue.LOGGER.atWarn().log("ClipboardData at offset {} size less than 4 bytes (doesn't even have format field!). " +
                            "Setting to format == 0 and hope for the best", Formats.formatOffset(longi));
                    clipboardValueNew.format = 0;
                    clipboardValueNew.bytes = new byte[0];
                } else {
                    clipboardValueNew.format = byteReader.readInt();
                    final byte[] rawData = ByteUtils.allocate(100000000, size - 4);
                    clipboardValueNew.bytes = rawData;
                    byteReader.readFully(rawData);
                }
                value =clipboardValueNew;
                return;
            }
            case 65:
            case 70: {
                final int length = byteReader.readInt();

                // The array is allocated from the length taken from the stream before anything
                // else is read, and bytes are read into it only when that length is positive.
                byte[] vectorData = ByteUtils.allocate(10000000,length);
                if (length > 0) {
                    byteReader.readFully(vectorData);

                }
                value = vectorData;
                return;
            }
            case 31: {
                final UnicodeStringValue str = new UnicodeStringValue();
                final int strLen = byteReader.readInt();
                // Each character takes two bytes, so a length of 3 characters means 6 bytes.
                final int byteLen = strLen * 2;
                // only touches CodePageString so that it is initialized
                final Logger codePageLogger = CodePageString.LOGGER;
                str.bytes = ByteUtils.allocate(100000, byteLen);
                // A zero length gives an empty string and skips both the terminator check and the
                // padding.
                if (strLen != 0) {
                    final int strOffset = byteReader.position();
                    byteReader.readFully(str.bytes);

                    final byte[] rawData = str.bytes;
                    // The last two bytes must both be zero. With 6 bytes, indexes 4 and 5 are
                    // checked, and any other value raises PropertyException naming the start
                    // offset.
                    if(rawData[byteLen - 2] != 0 || rawData[byteLen - 1] != 0) {
                        final String message = IntText.join(
                                strOffset,
                                "UnicodeString started at offset #",
                                " is not NULL-terminated"
                        );
                        throw new PropertyException(message);
                    }

                    // Character data can end away from a 4-byte boundary, so the reader is
                    // realigned before the next value.
                    skipPadding(byteReader);
                }
                value = str;
                return;
            }
            case 66:
            case 67:
            case 68:
            case 69: {
                final CodePageString streamString = new StreamString();
                streamString.readFrom(byteReader);
                value = streamString;
                return;
            }
            case 4098:
            case 4099:
            case 4100:
            case 4101:
            case 4102:
            case 4103:
            case 4104:
            case 4106:
            case 4107:
            case 4108:
            case 4112:
            case 4113:
            case 4114:
            case 4115:
            case 4116:
            case 4117:
            case 4126:
            case 4127:
            case 4160:
            case 4167:
            case 4168: {
                //The type is vector
                short type = (short) (this.type & 0XFFF); //property type

                final long vl = byteReader.readUnsignedInt(); // vector length
                // A length above Integer.MAX_VALUE is reported through Errors.fail; if that call
                // returns, value is left as it was.
                if(vl > Integer.MAX_VALUE) {
                    Errors.fail(LongText.join(vl, "Vector is too long -- "));
                    return;
                }
                final int vectorLen = (int)vl;

                var list = new ArrayList<TypedPropertyValue>();
                // Element type 12 is mapped to 0, so each element reads its own type code and
                // padding through readHeader instead of sharing one type through readValue.
                if (type == 12) {
                    type = 0;
                }

                for (int i = 0; i < vectorLen; i++) {
                    final TypedPropertyValue typedPropertyValue = new TypedPropertyValue(type);

                    if (type == 0) {//full TypedPropertyValue
                        typedPropertyValue.readHeader(byteReader);
                    } else {
                        typedPropertyValue.readValue(byteReader);
                    }

                    list.add(typedPropertyValue);

                }
                TypedPropertyValue[] props = list.toArray(new TypedPropertyValue[0]);
                value = props;
                return;
            }
            case 8194:
            case 8195:
            case 8196:
            case 8197:
            case 8198:
            case 8199:
            case 8200:
            case 8202:
            case 8203:
            case 8204:
            case 8206:
            case 8208:
            case 8209:
            case 8210:
            case 8211:
            case 8214:
            case 8215: {
                //The type is array
                final Options2 arrayProperty = new Options2(2);
                final ExprWriter header = (ExprWriter) arrayProperty.header;
                // Unlike vectors, the element type here comes from the stream, not from the low
                // bits of the type code.
                header.elementType = byteReader.readInt();

                final long arLen = byteReader.readUnsignedInt(); // number of dimensions
                long elementCount = 1L;

                // Only 1 to 31 dimensions are accepted; 0 or 32 raises PropertyException before
                // any dimension is read.
                if(1L > arLen || arLen > 31L) {
                    throw new PropertyException(LongText.join("Array dimension number ", arLen, " is not in [1; 31] range"));
                }
                final int arrayDimensionNumber = (int)arLen;
                header.dimensions = new ArrayDimension[arrayDimensionNumber];
                for(int i = 0; i < arrayDimensionNumber; i++) {
                    final ArrayDimension dimension = new ArrayDimension();
                    dimension.length = byteReader.readUnsignedInt();
                    // Each dimension is a 4-byte length followed by an int that is read and
                    // discarded.
                    byteReader.readInt();
                    ((ArrayDimension[]) header.dimensions)[i] = dimension;
                }

                final ArrayDimension[] dimensions = (ArrayDimension[]) header.dimensions;
                for(final ArrayDimension dimension: dimensions) {
                    // The element count is the product of all dimension lengths, so dimensions of
                    // 2 and 3 give 6 elements; the long product is checked against
                    // Integer.MAX_VALUE below.
                    elementCount *= dimension.length;
                }
                if(elementCount > Integer.MAX_VALUE) {
                    Errors.fail(LongText.join("Sorry, but POI can't store array of properties with size of ", elementCount, " in memory"));
                    return;
                }
                final int len = (int)elementCount;
                ByteUtils.checkLimit(100000, len);
                final TypedPropertyValue[] arrayValues = new TypedPropertyValue[len];
                arrayProperty.values = arrayValues;

                final int elementType;
                // Element type 12 becomes 0 here as well, but every element is read through
                // readHeader, which replaces the element's type with the one in the stream.
                if(header.elementType == 12) {
                    elementType = 0;
                } else {
                    elementType = header.elementType;
                }

                for(int i = 0; i < len; i++) {
                    final TypedPropertyValue typedPropertyValue = new TypedPropertyValue(elementType);
                    typedPropertyValue.readHeader(byteReader);
                    arrayValues[i] = typedPropertyValue;
                    // Realignment after an element happens only when the header element type is
                    // neither 12 nor 0.
                    if(elementType != 0) {
                        skipPadding(byteReader);
                    }
                }

                value = arrayProperty;
                return;
            }
            default:
                // Any code not listed above, including vector or array codes outside the accepted
                // sets, ends parsing with UnsupportedOperationException.
                throw new UnsupportedOperationException(
                        "Unknown (possibly, incorrect) TypedPropertyValue type: " + this.type
                );
        }
    }
}
