/*
 * Serializes a single char through one shared instance whose primitive descriptor is named
 * kotlin.Char with kind CHAR. Decoding reads decodeChar and boxes the result to Character, and
 * encoding unboxes the value it is given.
 */
package unnamed;

public final class CharSerializer implements SerializerInterface {
    public static final CharSerializer instance;
    public static final PrimitiveSerialDescriptor descriptor;

    static {
        CharSerializer charSerializer = new CharSerializer();
        instance = charSerializer;
        descriptor = new PrimitiveSerialDescriptor("kotlin.Char", PrimitiveKind.CHAR);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return Character.valueOf(decoder.decodeChar());
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // The value must be a Character: any other type throws ClassCastException, and null fails
        // on unboxing.
        encoder.encodeChar(((Character) obj).charValue());
    }
}
