/*
 * Removes one child element of a spreadsheet rich-text run-property element, chosen by index, at
 * the position given to accept; it works as a Consumer of Integer positions.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRPrEltImpl;

public final class RunPropertyRemover implements Consumer {
    public final CTRPrEltImpl impl;
    /**
     * Selects the child list: 0 to 13 map to the named cases, and any other value, negatives
     * included, removes a vertAlign element.
     */
    public final int index;

    public RunPropertyRemover(CTRPrEltImpl impl, int i) {
        this.index=i;
        this.impl = impl;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.index;
        CTRPrEltImpl impl = this.impl;
        // The argument must be an Integer; null fails on unboxing, and any other type fails with
        // ClassCastException.
        int intValue = ((Integer) obj).intValue();
        switch(i) {
            case 0:
                // Each remove call takes a zero-based position, so index 5 with argument 2 calls
                // removeI(2) and drops the third i element. Later elements shift down, so several
                // removals from one list should go from the highest position down.
                impl.removeCharset(intValue);
                return;
            case 1:
                impl.removeStrike(intValue);
                return;
            case 2:
                impl.removeU(intValue);
                return;
            case 3:
                impl.removeColor(intValue);
                return;
            case 4:
                impl.removeCondense(intValue);
                return;
            case 5:
                impl.removeI(intValue);
                return;
            case 6:
                impl.removeOutline(intValue);
                return;
            case 7:
                impl.removeScheme(intValue);
                return;
            case 8:
                impl.removeB(intValue);
                return;
            case 9:
                impl.removeSz(intValue);
                return;
            case 10:
                impl.removeFamily(intValue);
                return;
            case 11:
                impl.removeRFont(intValue);
                return;
            case 12:
                impl.removeShadow(intValue);
                return;
            case 13:
                impl.removeExtend(intValue);
                return;
            default:
                impl.removeVertAlign(intValue);
        }
    }
}
