/*
 * Holds one shared instance of itself and a CollectionFactory built with argument 22, both created
 * once when the class initialises.
 */
package unnamed;

public final class Singletons {
    public static final CollectionFactory DEFAULT_DISPATCHER;
    public static final Singletons INSTANCE;

    static {
        final Singletons m = new Singletons();
        INSTANCE = m;
        DEFAULT_DISPATCHER = new CollectionFactory(22);
    }
}
