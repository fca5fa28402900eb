package unnamed;

public abstract class Defaults2 {
    public static final DefaultDispatcher DEFAULT = DefaultDispatcher.INSTANCE;

    static {
        // Reading the field makes IoDispatcher initialize together with this class.
        int parallelism = IoDispatcher.parallelism;
    }

    /**
     * MainDispatcherHolder is initialized on the first call, not when Defaults2 loads.
     */
    public static final MainDispatcher getDefaultInstance() {
        return MainDispatcherHolder.dispatcher;
    }
}
