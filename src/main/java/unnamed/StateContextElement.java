/*
 * Context element that carries one state holder under a shared static key, so it can be added to
 * an execution context, looked up in it or removed from it. Lookup, removal and combining are
 * delegated to helpers, and fold passes the accumulator and this element to the operation.
 */
package unnamed;

public final class StateContextElement implements ContextElement {
    /**
     * Every instance reports this same key.
     */
    public static final EnumMapFactory KEY = new EnumMapFactory(21);
    public final StateHolder state;

    public StateContextElement(StateHolder state) {
        this.state = state;
    }

    @Override
    public final Object fold(Object obj, TwoArgFunction operation) {
        return operation.invoke(obj, this);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return ContextElements.getElement(this, key);
    }

    @Override
    public final ContextKey getKey() {
        return KEY;
    }

    @Override
    public final ExecutionContext minusKey(ContextKey key) {
        return ContextElements.minusElement(this, key);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        return ContextElements.plusContext(this, context);
    }
}
