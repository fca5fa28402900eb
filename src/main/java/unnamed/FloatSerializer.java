/*
 * Maps float values to and from encoders under a primitive descriptor named kotlin.Float; one
 * shared INSTANCE serves all callers.
 */
package unnamed;

public final class FloatSerializer implements SerializerInterface {
    public static final FloatSerializer INSTANCE = new FloatSerializer();
    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Float", PrimitiveKind.FLOAT);

    @Override // unnamed.SerializerInterface
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // unnamed.SerializerInterface
    public final void serialize(Encoder encoder, Object obj) {
        // Any Number is narrowed to float, so a Double may lose precision; a non-Number fails the
        // cast.
        encoder.encodeFloat(((Number) obj).floatValue());
    }

    @Override // unnamed.SerializerInterface
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeFloat();
    }
}
