/*
 * Adapts a CTFunctionGroupsImpl to a Function that takes an Integer index. Mode 0 returns the
 * function group at that index; any other mode inserts a new group there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFunctionGroupsImpl;

public final class FunctionGroupAccessor implements Function {
    public final int mode;
    public final CTFunctionGroupsImpl groups;

    public FunctionGroupAccessor(CTFunctionGroupsImpl groups, int mode) {
        this.mode = mode;
        this.groups = groups;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.mode) {
            case 0:
                // A non-Integer argument throws ClassCastException, and null throws
                // NullPointerException when unboxed.
                return this.groups.getFunctionGroupArray(((Integer) o).intValue());
            default:
                return this.groups.insertNewFunctionGroup(((Integer) o).intValue());
        }
    }
}
