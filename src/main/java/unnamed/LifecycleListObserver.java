/*
 * Keeps one entry in a shared list while its lifecycle owner is started. The entry is added at
 * ON_START, or at every event except ON_DESTROY when registerOnCreate is set, and it is removed at
 * ON_STOP. The contains checks stop this observer from adding the entry twice.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

public final class LifecycleListObserver implements LifecycleEventObserver {
    public final boolean registerOnCreate;
    public final List registry;
    public final ObserverEntry entry;

    public LifecycleListObserver(ObserverEntry lifecycleListObserver, List list, boolean z) {
        registerOnCreate = z;
        registry = list;
        entry = lifecycleListObserver;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // With registerOnCreate, any event other than ON_DESTROY re-adds the entry. On ON_STOP it
        // is then removed again in the same call.
        if (registerOnCreate && event != Lifecycle.Event.ON_DESTROY && !registry.contains(entry)) {
            registry.add(entry);
        }
        if (event == Lifecycle.Event.ON_START && !registry.contains(entry)) {
            registry.add(entry);
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // Removes by object and does nothing if the entry is absent; ON_DESTROY never removes
            // it.
            registry.remove(entry);
        }
    }
}
