/*
 * Reads a JSON value as a 16-bit short by dispatching on the current token id. Integer tokens are
 * read directly; strings are coerced, trimmed and range-checked; float tokens follow the
 * configured coercion. Arrays and nulls go to superclass helpers, and objects or any other token
 * are reported as errors. PRIMITIVE and WRAPPER differ only in target class and null value.
 */
package unnamed;

public final class ShortDeserializer extends ScalarDeserializer {
    public ShortDeserializer(Class cls, Short nullValue) {
        super(cls, LogicalType.Integer, nullValue, ((short) 0));
    }
    private static final long serialVersionUID = 1L;
    /**
     * The null value passed up is 0 for the primitive type and null for the wrapper.
     */
    public static final ShortDeserializer PRIMITIVE = new ShortDeserializer(short.class, ((short) 0));
    public static final ShortDeserializer WRAPPER = new ShortDeserializer(Short.class, null);

    @Override
    public final Object deserialize(JsonParser p, DeserializationContext ctxt) {
        if (p.isExpectedNumberIntToken()) {
            return p.getShortValue();
        }
        if (hasTypeDeserializer) {
            return deserializeWithType(p, ctxt);
        }
        int t = p.currentTokenId();
        Class valueClass = _valueClass;
        // start of an object
        if (t == 1) {
            ctxt.reportUnexpectedObject(p, valueClass);
            // The report call is expected to throw; if it ever returned, throw null would raise
            // NullPointerException.
            throw null;
        }
        // start of an array
        if (t == 3) {
            return (Short) _deserializeFromArray(p, ctxt);
        }
        // null token
        if (t == 11) {
            return (Short) getNullValue(ctxt);
        }
        Object emptyValue = _emptyValue;
        // string token
        if (t == 6) {
            String text = p.getText();
            CoercionAction action = _checkFromStringCoercion(ctxt, text);
            if (action == CoercionAction.AsNull) {
                return (Short) getNullValue(ctxt);
            }
            if (action == CoercionAction.AsEmpty) {
                return (Short) emptyValue;
            }
            String trimmed = text.trim();
            // Emptiness is tested after trimming, so a string of spaces is checked the same way as
            // an empty one.
            if (isEmptyAsNull(ctxt, trimmed)) {
                return (Short) getNullValue(ctxt);
            }
            int value;
            try {
                // Parsing into an int lets out-of-range text be caught below. "40000" parses but
                // exceeds 32767 and is reported as overflow, while "-32768" passes.
                value = NumberParser.parseShort(trimmed);
            } catch (IllegalArgumentException e) {
                ctxt.handleWeirdStringValue(valueClass, trimmed, "not a valid Short value");
                throw null;
            }
            if (value < Short.MIN_VALUE || value > Short.MAX_VALUE) {
                ctxt.handleWeirdStringValue(valueClass, trimmed, "overflow, value cannot be represented as 16-bit value");
                throw null;
            }
            return (short) value;
        }
        // integer number token
        if (t == 7) {
            return p.getShortValue();
        }
        // floating point number token
        if (t == 8) {
            CoercionAction action = findCoercion(p, ctxt, valueClass);
            if (action == CoercionAction.AsNull) {
                return (Short) getNullValue(ctxt);
            }
            if (action == CoercionAction.AsEmpty) {
                return (Short) emptyValue;
            }
            return p.getShortValue();
        }
        ctxt.handleUnexpectedToken(getValueType(ctxt), p);
        throw null;
    }
}
