/*
 * Yields one value of a field record on each get call. The constructor's kind selects a properties
 * object for 0, the first three values for 1 to 3, and the fourth value for any other kind.
 */
package unnamed;

import java.util.function.Supplier;

public final class IntFieldSupplier implements Supplier {
    public final int kind;
    public final FieldRecord owner;

    public IntFieldSupplier(final FieldRecord customField, final int kind) {
        this.kind = kind; this.owner = customField;
    }

    @Override
    public final Object get() {
        final int kind = this.kind;
        final int value;
        final FieldRecord owner = this.owner;
        switch (kind) {
            case 0:
                return FieldRecord.propertiesOf(owner);
            case 1:
                value = owner.firstValue;
                break;
            case 2:
                value = owner.secondValue;
                break;
            case 3:
                value = owner.thirdValue;
                break;
            default:
                value = owner.fourthValue;
        }
        // The int is boxed so that it fits the raw Supplier's Object return.
        return Integer.valueOf(value);
    }
}
