/*
 * A selector whose behaviour is fixed by an integer kind. Kind 0 delegates to the handler's root
 * selection, kind 1 rejects the call, and any other kind delegates to child selection.
 */
package unnamed;

public final class ChildSelector extends SelectorBase {

    public final int kind;

    public ChildSelector(int n) {
        this.kind = n;
    }

    @Override
    public final SelectionResult transform(SelectionHandler handler, SelectionContext context) {
        switch(kind) {
            case 0:
                // The getClass() calls act as null checks, throwing NullPointerException before
                // any delegation when handler or context is null.
                handler.getClass();
                context.getClass();
                return handler.delegate.selectRoot(context);
            case 1:
                handler.getClass();
                context.getClass();
                throw new UnsupportedOperationException("Should not be called");
            default:
                handler.getClass();
                context.getClass();
                return handler.delegate.selectChild(context);
        }
    }

    /**
     * These shared instances cover kinds 0, 1 and 2, matching root, unsupported and child
     * selection.
     */
    public static final ChildSelector ROOT_OPTION = new ChildSelector(0);
    public static final ChildSelector UNSUPPORTED_OPTION = new ChildSelector(1);
    public static final ChildSelector CHILD_OPTION = new ChildSelector(2);
}
