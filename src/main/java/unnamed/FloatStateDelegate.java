package unnamed;

/**
 * Adapts a getter to a function returning its value as a float.
 */
public final class FloatStateDelegate implements FunctionDelegateHolder, FloatSource {

    public final ValueGetter state;

    public FloatStateDelegate(ValueGetter state) {
        this.state = state;
    }

    @Override
    public float invoke() {
        // The getter's value must be a Number, or the cast fails. For example an Integer 3 becomes
        // 3.0f.
        return ((Number) state.get()).floatValue();
    }

    /**
     * Tests this function implementation for equality with an object.
     * <p></p>Checks whether {@code obj} wraps a function equal to the wrapped getter.
     * @param obj the object to be tested for equality
     * @return true if the object is equal to this function
     */
    @Override
    public boolean equals(Object obj) {
        // Here the getter is compared with equals(), so distinct but equal getters make these
        // wrappers equal. The hash code follows the same getter.
        if ((obj instanceof FloatSource) && (obj instanceof FunctionDelegateHolder)) {
            return this.state.equals(((FunctionDelegateHolder) obj).getFunctionDelegate());
        }
        return false;
    }

    /**
     * Returns the wrapped getter.
     * @return the wrapped getter
     */
    @Override
    public WrappedFunction getFunctionDelegate() {
        return this.state;
    }

    @Override
    public int hashCode() {
        return this.state.hashCode();
    }
}
