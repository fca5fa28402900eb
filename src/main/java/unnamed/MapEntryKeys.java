/*
 * Builds FieldContext descriptors once at class load; field 1, named key, and field 2, named
 * value, are kept in the static fields.
 */
package unnamed;

public abstract class MapEntryKeys {
    public static final FieldContext keyDescriptor;
    public static final FieldContext valueDescriptor;

    static {
        keyDescriptor = FieldContext.of(1, 10, "key");
        valueDescriptor = FieldContext.of(2, 18, "value");

        FieldContext.of(3, 24, "keyStrindex");
    }
}
