/*
 * Function that turns an Integer index into one call on the held CTShapetypeImpl, with kind
 * choosing which child element list is read or inserted into. get…Array branches return the
 * element at that index, and insertNew… branches create one there and return it.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.Function;

public final class ShapetypeArrayAccessor implements Function {
    /**
     * Picks the list and the operation; kind numbers follow no pattern, for example 0 reads the
     * lock list while 15 inserts into it.
     */
    public final int kind;
    /**
     * Element every call works on; it is fixed at construction.
     */
    public final CTShapetypeImpl impl;

    public ShapetypeArrayAccessor(CTShapetypeImpl impl, int kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final Object apply(Object a) {
        int k = kind;
        CTShapetypeImpl host = impl;
        // The argument is unboxed before the switch, so a null or non-Integer argument fails for
        // every kind.
        int idx = ((Integer) a).intValue();
        switch (k) {
            case 0:
                return host.getLockArray(idx);
            case 1:
                return host.getCalloutArray(idx);
            case 2:
                return host.insertNewCallout(idx);
            case 3:
                return host.getWrapArray(idx);
            case 4:
                return host.insertNewWrap(idx);
            case 5:
                return host.getBordertopArray(idx);
            case 6:
                return host.getTextpathArray(idx);
            case 7:
                return host.insertNewTextpath(idx);
            case 8:
                return host.insertNewBordertop(idx);
            case 9:
                return host.getClippathArray(idx);
            case 10:
                return host.insertNewClippath(idx);
            case 11:
                return host.getHandlesArray(idx);
            case 12:
                return host.insertNewHandles(idx);
            case 13:
                return host.getFillArray(idx);
            case 14:
                return host.insertNewFill(idx);
            case 15:
                return host.insertNewLock(idx);
            case 16:
                return host.getBorderrightArray(idx);
            case 17:
                return host.insertNewBorderright(idx);
            case 18:
                return host.getStrokeArray(idx);
            case 19:
                return host.insertNewStroke(idx);
            case 20:
                return host.getFormulasArray(idx);
            case 21:
                return host.insertNewFormulas(idx);
            case 22:
                return host.getTextboxArray(idx);
            case 23:
                return host.insertNewTextbox(idx);
            case 24:
                return host.getBorderbottomArray(idx);
            case 25:
                return host.insertNewBorderbottom(idx);
            case 26:
                return host.getTextdataArray(idx);
            case 27:
                return host.insertNewTextdata(idx);
            case 28:
                return host.getBorderleftArray(idx);
            // Every kind outside 0 to 28, including negative values, reads the client data array.
            default:
                return host.getClientDataArray(idx);
        }
    }
}
