/*
 * Reads one property of a form field record on demand, with the kind fixed at construction
 * choosing which one.
 */
package unnamed;

import java.util.function.Supplier;

public final class FieldSupplier implements Supplier {
    public final FormFieldRecord owner;
    public final int kind;

    public FieldSupplier(final FormFieldRecord customFormField, final int kind) {
        this.kind = kind; this.owner = customFormField;
    }

    @Override
    public final Object get() {
        final int kind = this.kind;
        final FormFieldRecord owner = this.owner;
        switch (kind) {
            case 0:
                return FormFieldRecord.propertiesOf(owner);
            case 1:
                return owner.firstValue;
            case 2:
                return owner.secondValue;
            default:
                // Other kinds return packedFlags shifted right by 4 and boxed as a Short; e.g.
                // 0x1230 yields 0x123.
                return (short) (owner.packedFlags >> 4);
        }
    }
}
