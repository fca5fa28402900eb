/*
 * Writes a collection of strings as an array, writing null elements through the context's null
 * writer. A one-element collection is written without array markers when unwrapping is on. This
 * serializer's own setting decides that, and the WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED feature
 * decides it only when the setting is null. A failure on any element is wrapped together with the
 * collection and the failing index.
 */
package unnamed;

import java.util.Collection;

public final class StringCollectionSerializer
        extends CollectionSerializerBase {
    public static final StringCollectionSerializer INSTANCE = new StringCollectionSerializer(Collection.class);

    public StringCollectionSerializer(CollectionSerializerBase src, Boolean unwrap) {
        super(src, unwrap);
    }

    public StringCollectionSerializer(Class valueType) {
        super(valueType);
    }

    public static void writeElements(Collection value,
                               ValueWriter gen, SerializationContext serializers) {
        // i counts the elements already written, so a failure on the third element reports index
        // 2.
        int i = 0;
        try {
            // Each element is cast to String as it is read, so a non-string element fails here and
            // is wrapped like a write error.
            for (String str : (Collection<String>) value) {
                if (str == null) {
                    serializers.writeNull(gen);
                } else {
                    gen.writeString(str);
                }
                ++i;
            }
        } catch (Exception e) {
            // the wrapping call never returns normally
            SerializerSupport.wrapAndThrow(serializers, e, value, i);
            throw null;
        }
    }

    @Override
    public void serialize(Object value, ValueWriter gen,
                          SerializationContext provider) {
        var collection = (Collection) value;
        var size = collection.size();

        if (size == 1 && (this.unwrapSingle == null ? provider.config.isEnabled(SerializationFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED) : this.unwrapSingle == Boolean.TRUE)) {
            writeElements(collection, gen, provider);
        } else {
            gen.writeStartArray(collection);
            writeElements(collection, gen, provider);
            gen.writeEndArray();
        }

    }

    @Override
    public void serializeWithType(Object value, ValueWriter gen,
                                  SerializationContext provider,
                                  TypeSerializer typeSer) {
        var collection = (Collection) value;
        // The type prefix is written before the array start and the suffix after the elements;
        // typed output never unwraps a single element.
        TypeSerialization typeIdDef = typeSer.writeTypePrefix(gen, typeSer.typeId(TokenType.START_ARRAY, collection));

        gen.writeStartArrayWithType(collection);
        writeElements(collection, gen, provider);
        typeSer.writeTypeSuffix(gen, typeIdDef);
    }

    @Override
    public ValueSerializer withProperty(BeanProperty property, Boolean unwrap) {

        // Only unwrap is carried into the copy; property is not used.
        return new StringCollectionSerializer(this, unwrap);
    }
}
