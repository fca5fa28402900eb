/*
 * Wraps a callback as a one-argument function. invoke casts its argument to Target, runs the
 * callback and returns null. The two constructors differ only in the kind they record; the
 * context, list and flag arguments are not stored.
 */
package unnamed;

import java.util.List;

public final class ActionHandler implements Function1 {

    public final int kind;
    public final Callback3 action;
    public final List items;

    public ActionHandler(ProcessContext context, ImmutableList list, Callback3 action, List items, boolean flag) {
        this.kind = 1;
        this.action = action;
        this.items = items;
    }

    public ActionHandler(ImmutableList list, Callback3 action, List items, boolean flag) {
        this.kind = 0;
        this.action = action;
        this.items = items;
    }

    /**
     * Both branches do the same work, so kind does not change the result. A non-Target argument
     * throws ClassCastException before the callback runs, and items is not read here.
     */
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0:
                Target target = (Target) object;
                action.run();
                return null;
            default:
                target = (Target) object;
                action.run();
                return null;

        }
    }
}
