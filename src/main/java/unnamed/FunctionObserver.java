package unnamed;

import androidx.lifecycle.Observer;

/**
 * An adaptor that forwards observed values to a wrapped function.
 * <p>
 * Two observers are equal when they wrap the same function instance.
 */
public final class FunctionObserver implements Observer, FunctionDelegateHolder {

    public final ConfigStore function;

    public FunctionObserver(ConfigStore function) {
        this.function = function;
    }

    @Override
    public void onChanged(Object t) {
        this.function.invoke(t);
    }

    /**
     * Tests this observer for equality with an object.
     * <p></p>Checks whether {@code obj} is an observer wrapping the same function instance.
     * @param obj the object to be tested for equality
     * @return true if the object is equal to this observer
     */
    @Override
    public boolean equals(Object obj) {
        // Equality is by identity of the function, not equals(). It holds only against objects
        // that are both observers and delegate holders.
        if ((obj instanceof Observer) && (obj instanceof FunctionDelegateHolder)) {
            return this.function == ((FunctionDelegateHolder) obj).getFunctionDelegate();
        }
        return false;
    }

    /**
     * Returns the wrapped function.
     * @return the wrapped function
     */
    @Override
    public WrappedFunction getFunctionDelegate() {
        return this.function;
    }

    @Override
    public int hashCode() {
        // Equal observers share one function instance, so hashing through the function keeps the
        // hashes in agreement.
        return this.function.hashCode();
    }
}
