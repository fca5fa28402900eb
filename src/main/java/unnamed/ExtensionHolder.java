/*
 * Holds an extension field's default instances and descriptor, and converts its values between
 * stored numbers and enum objects when the descriptor's source kind is ENUM; values of other kinds
 * pass through unchanged.
 */
package unnamed;

public final class ExtensionHolder extends ExtensionBase {
    public final ProtoMessage containingDefault;
    public final Object defaultValue;
    public final SortableItem descriptor;
    public final ProtoMessage messageDefault;

    public ExtensionHolder(ProtoMessage containingTypeDefaultInstance, Object defaultValue, ProtoMessage messageDefault, SortableItem descriptor) {
        // Construction fails through the error helper when the containing default is null, or when
        // a MESSAGE-sourced descriptor comes without a message default.
        if (containingTypeDefaultInstance != null) {
            if (descriptor.source == ItemSource.MESSAGE && messageDefault == null) {
                Errors.ListenerErrorHelper.throwIllegalArgumentMessage("Null messageDefaultInstance");
                throw null;
            }
            this.containingDefault = containingTypeDefaultInstance;
            this.defaultValue = defaultValue;
            this.messageDefault = messageDefault;
            this.descriptor = descriptor;
            return;
        }
        Errors.ListenerErrorHelper.throwIllegalArgumentMessage("Null containingTypeDefaultInstance");
        throw null;
    }

    public final Object fromNumber(Object value) {
        FieldKind k;
        SortableItem descriptor = this.descriptor;
        k = descriptor.source.kind();
        // For ENUM kinds the value must be an Integer; for example, 3 is looked up with
        // descriptor.owner.findValueByNumber(3).
        if (k == FieldKind.ENUM) {
            return descriptor.owner.findValueByNumber((Integer) value);
        }
        return value;
    }

    public final Object toNumber(Object value) {
        FieldKind k;
        k = this.descriptor.source.kind();
        if (k != FieldKind.ENUM) {
            return value;
        }
        // This is the inverse of fromNumber, so for ENUM kinds the value must be a ProtoEnum and
        // is replaced by its number.
        return ((ProtoEnum) value).getNumber();
    }
}
