/*
 * Deserializes a JSON value into an IterableSequence. It asks the context for the root
 * deserializer of List, reads the value with that deserializer, and wraps the resulting Iterable.
 */
package unnamed;

import java.util.List;

public final class ListDeserializer extends StdDeserializerBase {

    public static final ListDeserializer INSTANCE = new ListDeserializer(ListValue.class);

    public ListDeserializer(Class c) {
        super(c);
    }

    @Override
    public final Object deserialize(JsonTokenParser jsonParser, DecodingContext deserializationContext) {
        // These getClass calls act as null checks, so a null parser or context throws
        // NullPointerException here.
        jsonParser.getClass();
        deserializationContext.getClass();
        ValueTypeInfo constructType = deserializationContext.getTypeFactory().constructType(List.class);
        TypedDeserializer deserializer = deserializationContext.findRootValueDeserializer(constructType);
        // If reportError returns instead of throwing, the throw null that follows raises a
        // NullPointerException.
        if (deserializer == null) {
            deserializationContext.reportError("Could not find JsonDeserializer for type ".concat(com.fasterxml.jackson.databind.util.a.r(constructType)));
            throw null;
        }
        Object value = deserializer.deserialize(jsonParser, deserializationContext);
        // A null deserialized value fails here with NullPointerException, before the cast to
        // Iterable.
        value.getClass();
        Iterable iterable = (Iterable) value;
        return new IterableSequence(iterable, 1);
    }
}
