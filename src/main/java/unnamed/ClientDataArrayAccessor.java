/*
 * Turns one indexed operation on a client-data XML bean into a Function over an element index, so
 * callers can pass array getters and inserters as plain functions. The variant fixed at
 * construction picks the operation, and apply unboxes its argument and calls it. Following the
 * XmlBeans naming pattern, get methods return plain values, xget methods return XML-typed values,
 * and insertNew methods insert a new element at the index and return it.
 */
package unnamed;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Function;

public final class ClientDataArrayAccessor implements Function {
    public final int variant;
    public final CTClientDataImpl target;

    public ClientDataArrayAccessor(CTClientDataImpl object, int i) {
        this.variant = i;
        this.target = object;
    }

    /**
     * Variants 0 to 19 each map to one call, and any other value, negative or above 19, falls
     * through to insertNewDDE. A null index throws NullPointerException on unboxing, and a
     * non-Integer index throws ClassCastException.
     */
    @Override
    public final Object apply(Object index) {
        switch (variant) {
            case 0:
                return this.target.xgetCancelArray(((Integer) index).intValue());
            case 1:
                return this.target.insertNewCancel(((Integer) index).intValue());
            case 2:
                return this.target.xgetScriptLocationArray(((Integer) index).intValue());
            case 3:
                return this.target.insertNewScriptLocation(((Integer) index).intValue());
            case 4:
                return this.target.getRowArray(((Integer) index).intValue());
            case 5:
                return this.target.xgetVisibleArray(((Integer) index).intValue());
            case 6:
                return this.target.insertNewVisible(((Integer) index).intValue());
            case 7:
                return this.target.getSelTypeArray(((Integer) index).intValue());
            case 8:
                return this.target.getAutoPictArray(((Integer) index).intValue());
            case 9:
                return this.target.xgetFmlaTxbxArray(((Integer) index).intValue());
            case 10:
                return this.target.insertNewFmlaTxbx(((Integer) index).intValue());
            case 11:
                return this.target.xgetLockedArray(((Integer) index).intValue());
            case 12:
                return this.target.insertNewLocked(((Integer) index).intValue());
            case 13:
                return this.target.xgetVScrollArray(((Integer) index).intValue());
            case 14:
                return this.target.insertNewVScroll(((Integer) index).intValue());
            case 15:
                return this.target.getRecalcAlwaysArray(((Integer) index).intValue());
            case 16:
                return this.target.insertNewDefault(((Integer) index).intValue());
            case 17:
                return this.target.getScriptLocationArray(((Integer) index).intValue());
            case 18:
                return this.target.getCancelArray(((Integer) index).intValue());
            case 19:
                return this.target.xgetDDEArray(((Integer) index).intValue());
            default:
                return this.target.insertNewDDE(((Integer) index).intValue());
        }
    }
}
