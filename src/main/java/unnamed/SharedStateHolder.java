package unnamed;

public final class SharedStateHolder {
    public static final LazyValue primaryLazy = new LazyValue(DefaultLocalProvider.PRIMARY);
    public static final LazyValue secondaryLazy = new LazyValue(DefaultLocalProvider.SECONDARY);
    public static final LazyValue sharedStateLazy = new LazyValue(DefaultLocalProvider.SHARED_STATE);
    public static final LazyValue tertiaryLazy = new LazyValue(DefaultLocalProvider.TERTIARY);

    static {
        // Reading the field forces InitMarker to be initialized.
        int i = InitMarker.value;
    }

    /**
     * The state is returned only once STATE_LOCK is free, so a thread partway through work under
     * that lock finishes first.
     */
    public static SharedState getSharedState() {
        // Waits until no other thread holds the lock.
        synchronized (SharedLocks.STATE_LOCK) {
        }
        return (SharedState) sharedStateLazy.getValue();
    }
}
