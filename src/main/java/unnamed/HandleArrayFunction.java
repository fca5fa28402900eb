/*
 * Adapts a CTHandlesImpl into a Function over Integer indexes: operation 0 reads the handle at
 * that index, and any other operation inserts a new handle there.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTHandlesImpl;

import java.util.function.Function;

public final class HandleArrayFunction implements Function {
    public final int operation;
    public final CTHandlesImpl handles;

    public HandleArrayFunction(CTHandlesImpl handles, int operation) {
        this.operation = operation;
        this.handles = handles;
    }

    @Override
    public Object apply(Object value) {
        switch (operation) {
            case 0:
                // A non-Integer argument throws ClassCastException, and a null one throws
                // NullPointerException on unboxing.
                return this.handles.getHArray((Integer)value);
            default:
                return this.handles.insertNewH((Integer)value);
        }
    }
}
