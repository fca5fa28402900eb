/*
 * Supplier that counts children of a DrawingML text paragraph: type 0 counts r elements, type 1
 * counts fld elements, and any other type counts br elements, each returned as a boxed Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextParagraphImpl;

public final class RunCountSupplier implements Supplier {
    public final int type;
    public final CTTextParagraphImpl paragraph;

    public RunCountSupplier(CTTextParagraphImpl owner, int type) {
        this.type = type;
        this.paragraph = owner;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0: return paragraph.sizeOfRArray();
            case 1: return paragraph.sizeOfFldArray();
            default: return paragraph.sizeOfBrArray();
        }
    }
}
