package unnamed;

/**
 * Dagger's provider type under this name: get() returns the T of the binding (raw uses get Object).
 */
public interface InjectedProvider<T> extends dagger.internal.Provider<T> {
}
