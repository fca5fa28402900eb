/*
 * Serializes a fixed set of value shapes to JSON, choosing behaviour by an integer kind stored at
 * construction. Kinds 0 to 8 come from the shared constants, whose handled class is picked by
 * classFor. The three-argument constructor sets any kind with an explicit class, and the ValueType
 * constructor fixes kind 13, which is written as an empty object. serialize, serializeWithType,
 * isEmpty and acceptJsonFormatVisitor each switch on the same kind. Kinds a switch does not name
 * fall back to the base class, or in serialize to an empty object, and every throwable raised
 * while writing is rethrown unchanged.
 */
package unnamed;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.List;

public class PrimitiveSerializer extends BaseSerializer {
    public static final PrimitiveSerializer NULL_VALUE = new PrimitiveSerializer(0);
    public static final PrimitiveSerializer ITERABLE = new PrimitiveSerializer(1);
    public static final PrimitiveSerializer JSON_SERIALIZABLE = new PrimitiveSerializer(2);
    public static final PrimitiveSerializer UNSIGNED_BYTE = new PrimitiveSerializer(3);
    public static final PrimitiveSerializer UNSIGNED_INT = new PrimitiveSerializer(4);
    public static final PrimitiveSerializer UNSIGNED_LONG = new PrimitiveSerializer(5);
    public static final PrimitiveSerializer UNSIGNED_SHORT = new PrimitiveSerializer(6);
    public static final PrimitiveSerializer UNBOXABLE = new PrimitiveSerializer(7);
    public static final PrimitiveSerializer DEFAULT_OBJECT = new PrimitiveSerializer(8);
    /**
     * Fixed per instance and read by every switch below; the ValueType constructor always sets 13.
     */
    public final int kind;

    public PrimitiveSerializer(ValueType type) {
        super(type);
        this.kind = 13;
    }

    public PrimitiveSerializer(int i, int i2, Class cls) {
        super(i, cls);
        this.kind = i2;
    }

    public PrimitiveSerializer(int i) {
        super(classFor(i));
        this.kind = i;
    }

    /**
     * Kinds without a case here, such as 0, 7 and 8, report Object as their handled type.
     */
    private static Class<?> classFor(int i) {
        switch (i) {
            default:
                return Object.class;
            case 1:
                return ValueSequence.class;
            case 2:
                return SelfSerializable.class;
            case 3:
                return UByteBox.class;
            case 4:
                return UIntBox.class;
            case 5:
                return ULongBox.class;
            case 6:
                return UShortBox.class;
            case 11:
                return char[].class;
            case 12:
                return String.class;
        }
    }

    @Override // unnamed.BaseSerializer
    public void acceptJsonFormatVisitor(FormatVisitor visitor, ValueType type) throws MappingFailure {
        FormatKind format;
        switch (this.kind) {
            case 0:
                // getClass() here only forces a NullPointerException for a null visitor; nothing
                // is reported for kinds 0, 2, 10, 11 and 13.
                visitor.getClass();
                return;
            case 2:
                visitor.getClass();
                return;
            case 10:
                visitor.getClass();
                return;
            case 11:
                format = FormatKind.STRING;
                visitor.getClass();
                return;
            case 13:
                visitor.getClass();
                return;
            default:
                super.acceptJsonFormatVisitor(visitor, type);
                return;
        }
    }

    @Override // unnamed.BaseSerializer
    public boolean isEmpty(SerializerContext provider, Object obj) {
        int i = this.kind;
        boolean z = false;
        switch (i) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 12:
            default:
                return super.isEmpty(provider, obj);
            case 2:
                SelfSerializable value = (SelfSerializable) obj;
                // A SelfSerializable that is not a SerializableBase is never treated as empty.
                if (value instanceof SerializableBase) {
                    z = ((SerializableBase) value).isEmpty();
                }
                return z;
            case 11:
                if (((char[]) obj).length == 0) {
                    z = true;
                }
                return z;
            case 13:
                // Kind 13 values are always empty, matching the empty object that serialize writes
                // for them.
                return true;
        }
    }

    @Override // unnamed.BaseSerializer
    public void serialize(Object obj, JsonWriter gen, SerializerContext provider) {
        try {
            int i = this.kind;
            switch (i) {
                case 0:
                    gen.writeNullValue();
                    return;
                case 1:
                    ValueSequence sequence = (ValueSequence) obj;
                    sequence.getClass();
                    List list = SequenceUtils.toList(sequence);
                    // The sequence is first materialised as a List, and the serializer is chosen
                    // from that list's runtime class.
                    provider.lookupSerializer(list.getClass()).serialize(list, gen, provider);
                    return;
                case 2:
                    ((SelfSerializable) obj).serializeSelf(gen, provider);
                    return;
                case 3:
                    int w = ((UByteBox) obj).value;
                    gen.getClass();
                    provider.getClass();
                    // Masking turns the signed byte into 0 to 255; a stored -1 is written as 255.
                    gen.writeShort((short) (w & 255));
                    return;
                case 4:
                    int w2 = ((UIntBox) obj).value;
                    gen.getClass();
                    provider.getClass();
                    // Masking with 4294967295L widens without sign extension, so -1 becomes
                    // 4294967295.
                    gen.writeLong(w2 & 4294967295L);
                    return;
                case 5:
                    long w3 = ((ULongBox) obj).value;
                    gen.getClass();
                    provider.getClass();
                    // A negative long holds an unsigned value above Long.MAX_VALUE, so it goes
                    // through the unsigned decimal string into a BigInteger; -1 is written as
                    // 18446744073709551615.
                    if (w3 >= 0) {
                        gen.writeLong(w3);
                        return;
                    } else {
                        gen.writeBigInteger(new BigInteger(Long.toUnsignedString(w3)));
                        return;
                    }
                case 6:
                    short w4 = ((UShortBox) obj).value;
                    gen.getClass();
                    provider.getClass();
                    // The mask maps the signed short to 0 to 65535; -1 becomes 65535.
                    gen.writeInt(w4 & 65535);
                    return;
                case 7:
                    // The wrapped value is fetched by reflectively calling a public no-argument
                    // method named unbox-impl; if that method is missing, NoSuchMethodException is
                    // thrown and the catch below rethrows it.
                    Method unboxMethod = obj.getClass().getMethod("unbox-impl", new Class[0]);
                    Object invoke = unboxMethod.invoke(obj, new Object[0]);
                    if (invoke == null) {
                        // A null unboxed value is written by the provider's nullSerializer after
                        // the declared return type is resolved.
                        provider.getTypeFactory().resolveType(unboxMethod.getGenericReturnType());
                        provider.nullSerializer.serialize((Object) null, gen, provider);
                        return;
                    }
                    Class<?> cls = invoke.getClass();
                    // A non-null value is serialized by a serializer chosen from its runtime
                    // class, not the declared return type.
                    provider.serializerForType(provider.config.typeOf(cls), null).serialize(invoke, gen, provider);
                    return;
                case 8:
                    Method unboxMethod2 = obj.getClass().getMethod("unbox-impl", new Class[0]);
                    Object invoke2 = unboxMethod2.invoke(obj, new Object[0]);
                    if (invoke2 == null) {
                        // Unlike kind 7, a null here writes a JSON null directly without using
                        // nullSerializer.
                        provider.nullValueHandler.getClass();
                        gen.writeNullValue();
                        return;
                    }
                    provider.resolveSerializer(invoke2.getClass()).serialize(invoke2, gen, provider);
                    return;
                case 9:
                    JsonWriter writer = ((DefaultSerializerContext) provider).generator;
                    // Kind 9 never writes anything; it always fails, naming the provider's own
                    // generator in the exception.
                    throw new MappingFailure(writer, "Null key for a Map not allowed in JSON (use a converting NullKeySerializer?)", (Throwable) null);
                case 10:
                    gen.writeText(obj.toString());
                    return;
                case 11:
                    char[] cArr = (char[]) obj;
                    SerializationOption option = SerializationOption.WRITE_CHAR_ARRAYS_AS_JSON_ARRAYS;
                    // With the option on, each char becomes its own one-character element of a
                    // JSON array; otherwise the whole array is written as a single string.
                    if (provider.config.isEnabled(option)) {
                        gen.writeArrayStart(cArr);
                        int length = cArr.length;
                        for (int i3 = 0; i3 < length; i3++) {
                            gen.writeChars(i3, cArr, 1);
                        }
                        gen.writeArrayEnd();
                        return;
                    }
                    gen.writeChars(0, cArr, cArr.length);
                    return;
                case 12:
                    gen.writeStringValue((String) obj);
                    return;
                default:
                    // Kind 13 and any kind without its own case write an empty object.
                    gen.writeObjectStart(obj);
                    gen.writeObjectEnd();
                    return;
            }
        } catch (Throwable thrown) {
            // Catching Throwable covers the checked reflection exceptions of kinds 7 and 8 along
            // with anything the writer throws.
            throw sneakyThrow(thrown);
        }
    }

    @Override // unnamed.BaseSerializer
    public void serializeWithType(Object obj, JsonWriter gen, SerializerContext provider, TypeWriter typeSer) {
        try {
            switch (this.kind) {
                case 0:
                    // Null is written bare, with no type prefix or suffix.
                    gen.writeNullValue();
                    return;
                case 1:
                default:
                    super.serializeWithType(obj, gen, provider, typeSer);
                    return;
                case 2:
                    ((SelfSerializable) obj).serializeSelfWithType(gen, provider, typeSer);
                    return;
                case 10:
                    TokenKind tokenKind = TokenKind.VALUE_EMBEDDED_OBJECT;
                    // The type id is written around the plain serialize output, which for kind 10
                    // is the value's toString text.
                    TypeIdInfo e = typeSer.writePrefix(gen, typeSer.typeIdFor(tokenKind, obj));
                    serialize(obj, gen, provider);
                    typeSer.writeSuffix(gen, e);
                    return;
                case 11:
                    char[] cArr = (char[]) obj;
                    SerializationOption option = SerializationOption.WRITE_CHAR_ARRAYS_AS_JSON_ARRAYS;
                    TypeIdInfo typeId;
                    if (provider.config.isEnabled(option)) {
                        // The prefix token follows the same option check as serialize, so the type
                        // wrapper matches an array or a string shape.
                        typeId = typeSer.writePrefix(gen, typeSer.typeIdFor(TokenKind.START_ARRAY, cArr));
                        int length = cArr.length;
                        for (int i2 = 0; i2 < length; i2++) {
                            gen.writeChars(i2, cArr, 1);
                        }
                    } else {
                        typeId = typeSer.writePrefix(gen, typeSer.typeIdFor(TokenKind.VALUE_STRING, cArr));
                        gen.writeChars(0, cArr, cArr.length);
                    }
                    typeSer.writeSuffix(gen, typeId);
                    return;
                case 13:
                    TokenKind tokenKind3 = TokenKind.START_OBJECT;
                    // Only the type prefix and suffix are written, with no content between them.
                    TypeIdInfo e3 = typeSer.writePrefix(gen, typeSer.typeIdFor(tokenKind3, obj));
                    typeSer.writeSuffix(gen, e3);
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable itself propagates; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
