/*
 * Creates the component lazily with double-checked locking. The volatile field lets reads skip the
 * lock once the value is set, and the recheck inside the lock stops racing callers from calling
 * provider.get twice. A null result is retried on the next call.
 */
package unnamed;

public final class LazyComponentHolder implements ComposeNodeHolderProvider {
    public final ComponentSupplier provider;
    public volatile Object component = null;
    public final Object lock = new Object();

    public LazyComponentHolder(ComponentSupplier provider) {
        this.provider = provider;
    }

    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = provider.get();
                }
            }
        }
        return component;
    }
}
