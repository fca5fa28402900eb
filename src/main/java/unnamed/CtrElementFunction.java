/*
 * Turns one run element into a Function from an Integer index to a child element. The selector
 * fixed at construction decides whether apply reads the existing child at that index or inserts a
 * new one there, across footnote references, page numbers, last rendered page breaks and embedded
 * objects.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTRImpl;

public final class CtrElementFunction implements Function {
    public final int selector;
    public final CTRImpl impl;

    public CtrElementFunction(CTRImpl impl, int selector) {
        this.selector = selector;
        this.impl = impl;
    }

    @Override
    public final Object apply(Object li) {
        int selector = this.selector;
        CTRImpl impl = this.impl;
        // The argument must be an Integer. Selectors 0, 2, 4 and 6 read; 1, 3 and 5 insert, and
        // any other value inserts an object. For example, selector 3 with 2 inserts a new page
        // number at position 2.
        int index = ((Integer) li).intValue();
        switch (selector) {
            case 0:
                return impl.getFootnoteReferenceArray(index);
            case 1:
                return impl.insertNewFootnoteReference(index);
            case 2:
                return impl.getPgNumArray(index);
            case 3:
                return impl.insertNewPgNum(index);
            case 4:
                return impl.getLastRenderedPageBreakArray(index);
            case 5:
                return impl.insertNewLastRenderedPageBreak(index);
            case 6:
                return impl.getObjectArray(index);
            default:
                return impl.insertNewObject(index);
        }
    }
}
