/*
 * Holds a StateStore plus counter$delegate, an IntStateHolder taken per instance from
 * androidx.compose.runtime.b.g(0).
 */
package unnamed;

public final class StateHolder2 {
    public final StateStore store;
    public final IntStateHolder counter$delegate = androidx.compose.runtime.b.g(0);

    public StateHolder2(StateStore stateStore) {
        this.store = stateStore;
    }
}
