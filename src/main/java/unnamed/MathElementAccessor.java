/*
 * Gives one function that either reads or creates an indexed child of a math element, chosen by a
 * selector fixed at construction.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTDImpl;

public final class MathElementAccessor implements Function {
    public final int kind;
    public final CTDImpl element;

    public MathElementAccessor(CTDImpl element, int kind) {
        this.kind = kind;
        this.element = element;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        CTDImpl element = this.element;
        int intValue = ((Integer) obj).intValue();
        // Any selector other than 0 inserts a new child at the given position, while 0 reads the
        // existing one there. The argument must be an Integer.
        if (kind != 0) {
            return element.insertNewE(intValue);
        }
        return element.getEArray(intValue);
    }
}
