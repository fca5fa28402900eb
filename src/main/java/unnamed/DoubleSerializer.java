/*
 * Serializes and deserializes double values through a shared instance whose primitive descriptor
 * is named kotlin.Double.
 */
package unnamed;

public final class DoubleSerializer implements ValueSerializer {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Double", PrimitiveKinds.DOUBLE);

    @Override
    public final TypeDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        // Any Number is accepted, so an Integer 3 is written as 3.0.
        encoder.encodeDouble(((Number) obj).doubleValue());
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        // The decoded primitive double is boxed into a Double.
        return Double.valueOf(decoder.decodeDouble());
    }
}
