/*
 * Forwards get to a replaceable ValueProvider. It also keeps a shared default cache and limiter,
 * each created once when the class loads.
 */
package unnamed;

public final class LazyProviderHolder
        implements ValueProvider {
    /**
     * Volatile, so a delegate set on one thread is seen by get on another thread.
     */
    public volatile ValueProvider delegate;
    public CacheMap cache;
    public static final CacheMap defaultCache;
    public static final CountLimiter defaultLimiter;

    static {
        defaultCache = new CacheMap(12);
        defaultLimiter = new CountLimiter(5);
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }
}
