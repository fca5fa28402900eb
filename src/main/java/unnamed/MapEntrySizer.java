/*
 * Computes how many bytes one key/value map entry takes in protobuf-style wire encoding, with the
 * key sized as field 1 and the value as field 2. The static computeFieldSize reads each side's
 * type from the metadata and maps it through a switch table to a case number. Each case sizes the
 * payload as a fixed width, varint, zigzag varint, or length-prefixed string, bytes or message.
 * Each side then adds its tag size, doubled for GROUP. Instances only hold an EntryMetadata built
 * from the two types and the defaults; the static method does not read it.
 */
package unnamed;

public final class MapEntrySizer {

    /**
     * Built once in the constructor from the key type, value type and defaults. It has the type
     * computeFieldSize expects as its first argument.
     */
    public final EntryMetadata entryCodec;

    /**
     * Returns key tag + key payload + value tag + value payload. Key and value must have the Java
     * type their case casts to (Long, Integer, String, byte[], ByteChunk or a message), or a
     * ClassCastException results; a null boxed number gives a NullPointerException.
     */
    public static int computeFieldSize(EntryMetadata metadata, Object key, Object value) {
        EntryFieldType keyType = (EntryFieldType) metadata.keyType;
        // Every branch that reads len assigns it first, so this starting value never reaches the
        // result.
        int len = SizeConstants.BASE;
        int keyTagSize = CodedSizes.computeTagSize(1);
        // A group sits between a start tag and an end tag, so its tag cost counts twice.
        if (keyType == EntryFieldType.GROUP) {
            keyTagSize *= 2;
        }

        int size;
        int keySize;
        // Case numbers come from the switch map, not from the ordinal directly. Fixed-width cases
        // add 8, 4 or 1 bytes without inspecting the key.
        switch (EntryFieldTypeSwitch.$SwitchMap$unnamed$EntryFieldType[keyType.ordinal()]) {
            case 1 -> size = 8;
            case 2 -> size = 4;
            case 3 -> size = CodedSizes.computeUInt64Size((Long) key);
            case 4 -> size = CodedSizes.computeUInt64Size((Long) key);
            case 5 -> size = CodedSizes.computeInt32Size((Integer) key);
            case 6 -> size = 8;
            case 7 -> size = 4;
            case 8 -> size = 1;
            // Case 9 uses the message's size with no length prefix, while case 10 adds a varint
            // length in front of it.
            case 9 ->
                    size = ((SizedMessage) ((BaseMessage) key)).serializedSize(null);
            // If a 200-byte message's length prefix takes 2 bytes, this branch yields 2 + 200 =
            // 202.
            case 10 -> {
                len = ((SizedMessage) ((BaseMessage) key)).serializedSize(null);
                size = CodedSizes.computeUInt32Size(len);
                size += len;
            }
            case 11 -> {
                // A ByteChunk is sized as raw bytes behind a length prefix. Any other key must be
                // a String, sized by computeStringSize.
                if (key instanceof ByteChunk) {
                    len = ((ByteChunk) key).size();
                    size = CodedSizes.computeUInt32Size(len) + len;
                } else {
                    size = CodedSizes.computeStringSize((String) key);
                }
            }
            case 12 -> {
                if (key instanceof ByteChunk) {
                    len = ((ByteChunk) key).size();
                    size = CodedSizes.computeUInt32Size(len) + len;
                } else {
                    len = ((byte[]) key).length;
                    size = CodedSizes.computeUInt32Size(len) + len;
                }
            }
            case 13 -> size = CodedSizes.computeUInt32Size((Integer) key);
            case 14 -> size = 4;
            case 15 -> size = 8;
            // Zigzag maps signed values to unsigned so that small negatives stay short. For
            // example, -1 becomes (-1 >> 31) ^ (-1 << 1) = -1 ^ -2 = 1.
            case 16 -> {
                len = (Integer) key;
                size = CodedSizes.computeUInt32Size(len >> 31 ^ len << 1);
            }
            // 64-bit zigzag; for example, 2 becomes (2 >> 63) ^ (2 << 1) = 0 ^ 4 = 4.
            case 17 -> {
                long longValue = (Long) key;
                size = CodedSizes.computeUInt64Size(longValue >> 63 ^ longValue << 1);
            }
            case 18 -> size = CodedSizes.computeInt32Size((Integer) key);
            // Reached only when the switch map has no case for the type. The helper receives the
            // error message, and 0 is returned if it comes back.
            default -> {
                ExceptionThrower.throwRuntime("There is no way to get here, but the compiler thinks otherwise.");
                return 0;
            }
        }

        // The key side is complete here; size is then reused for the value payload.
        keySize = size + keyTagSize;
        EntryFieldType valueType = (EntryFieldType) metadata.valueType;
        // The value is field number 2, and its tag is likewise doubled for GROUP.
        int valueTagSize = CodedSizes.computeTagSize(2);
        if (valueType == EntryFieldType.GROUP) {
            valueTagSize *= 2;
        }

        switch (EntryFieldTypeSwitch.$SwitchMap$unnamed$EntryFieldType[valueType.ordinal()]) {
            case 1 -> size = 8;
            case 2 -> size = 4;
            case 3 -> size = CodedSizes.computeUInt64Size((Long) value);
            case 4 -> size = CodedSizes.computeUInt64Size((Long) value);
            case 5 -> size = CodedSizes.computeInt32Size((Integer) value);
            case 6 -> size = 8;
            case 7 -> size = 4;
            case 8 -> size = 1;
            case 9 ->
                    size = ((SizedMessage) ((BaseMessage) value)).serializedSize(null);
            case 10 -> {
                len = ((SizedMessage) ((BaseMessage) value)).serializedSize(null);
                size = CodedSizes.computeUInt32Size(len);
                size += len;
            }
            case 11 -> {
                if (value instanceof ByteChunk) {
                    len = ((ByteChunk) value).size();
                    size = CodedSizes.computeUInt32Size(len) + len;
                } else {
                    size = CodedSizes.computeStringSize((String) value);
                }
            }
            case 12 -> {
                if (value instanceof ByteChunk) {
                    len = ((ByteChunk) value).size();
                    size = CodedSizes.computeUInt32Size(len) + len;
                } else {
                    len = ((byte[]) value).length;
                    size = CodedSizes.computeUInt32Size(len) + len;
                }
            }
            case 13 -> size = CodedSizes.computeUInt32Size((Integer) value);
            case 14 -> size = 4;
            case 15 -> size = 8;
            case 16 -> {
                len = (Integer) value;
                size = CodedSizes.computeUInt32Size(len >> 31 ^ len << 1);
            }
            // Same zigzag as in the key branch; the operands of ^ are swapped, which does not
            // change the result.
            case 17 -> {
                long longValue = (Long) value;
                size = CodedSizes.computeUInt64Size(longValue << 1 ^ longValue >> 63);
            }
            case 18 -> size = CodedSizes.computeInt32Size((Integer) value);
            default -> {
                ExceptionThrower.throwRuntime("There is no way to get here, but the compiler thinks otherwise.");
                return 0;
            }
        }

        // For example, if both tags take 1 byte and the key and value payloads take 1 and 2 bytes,
        // this returns (1 + 1) + 1 + 2 = 5.
        return keySize + valueTagSize + size;
    }

    /**
     * Builds the metadata from the two field types and the defaults object; nothing else is
     * stored.
     */
    public MapEntrySizer(EntryFieldType keyType, EntryFieldType valueType, r68 defaults) {
        this.entryCodec = new EntryMetadata(keyType, valueType, defaults);
    }

}
