/*
 * Exposes two operations of a CTOleObjectsImpl as a Function over an integer index. A kind of 0
 * reads the OLE object at that index, and any other kind inserts a new one there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTOleObjectsImpl;

public final class OleObjectsFunction implements Function {
    public final int kind;
    public final CTOleObjectsImpl target;

    public OleObjectsFunction(CTOleObjectsImpl impl, int kind) {
        this.kind = kind;
        this.target = impl;
    }

    @Override
    public final Object apply(Object value) {
        int selector = this.kind;
        CTOleObjectsImpl impl = this.target;
        // A null value fails here on unboxing, and a non-Integer fails on the cast.
        int index = (Integer) value;

        switch (selector) {
            case 0:
                return impl.getOleObjectArray(index);
            default:
                return impl.insertNewOleObject(index);
        }
    }
}
