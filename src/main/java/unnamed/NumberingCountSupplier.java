/*
 * Supplier that reports the current size of one of three repeating lists in a numbering element.
 * The list is chosen by kind, and the count is read again on each get, so it reflects later
 * changes.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTNumberingImpl;

public final class NumberingCountSupplier implements Supplier {

    public final int kind;
    public final CTNumberingImpl numbering;

    public NumberingCountSupplier(CTNumberingImpl numbering, int kind) {
        this.kind = kind;
        this.numbering = numbering;
    }

    @Override
    public Object get() {
        int count;
        // Kind 0 counts abstractNum entries, kind 1 counts numPicBullet entries, and every other
        // value counts num entries.
        switch (kind) {
            case 0:
                count = numbering.sizeOfAbstractNumArray();
                break;
            case 1:
                count = numbering.sizeOfNumPicBulletArray();
                break;
            default:
                count = numbering.sizeOfNumArray();
                break;
        }
        // The int is returned autoboxed as an Integer, because get returns Object.
        return count;
    }
}
