/*
 * Supplier whose kind selects one value of a source. Kinds 0 and 4 return stored fields, kinds 1
 * to 3 pass the primary through the wrapper, converter or copier, kinds 5 to 7 do the same for the
 * secondary, and any other kind calls compute.
 */
package unnamed;

import java.util.function.Supplier;

public final class ValueSupplier implements Supplier
{
    /**
     * Fixed at construction. get evaluates the chosen branch again on every call, so results are
     * not cached here.
     */
    public final int kind;
    public final ValueSource source;
    
    @Override
    public final Object get() {
        final int kind = this.kind;
        final ValueSource source = this.source;
        switch (kind) {
            case 0: {
                return source.value;
            }
            case 1: {
                return ValueSource.WRAPPER.apply(source.primary);
            }
            case 2: {
                return ValueSource.CONVERTER.convert(source.primary);
            }
            case 3: {
                return ValueSource.COPIER.apply(source.primary);
            }
            case 4: {
                return source.defaultValue;
            }
            case 5: {
                return ValueSource.WRAPPER.apply(source.secondary);
            }
            case 6: {
                return ValueSource.CONVERTER.convert(source.secondary);
            }
            case 7: {
                return ValueSource.COPIER.apply(source.secondary);
            }
            default: {
                return source.compute();
            }
        }
    }
    
    public ValueSupplier(final ValueSource source, final int kind) {
        this.kind = kind;
        this.source = source;
    }
}
