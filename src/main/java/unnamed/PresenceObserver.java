/*
 * Observer that, for kind 0, reconciles a presence registry's camera list with a newly reported
 * list and, for any other kind, passes each result straight to a consumer. For kind 0, the
 * reported ids are applied to the camera source, and the ids the source then reports become new
 * camera entries. If those differ from the stored list, the registry removes vanished cameras,
 * notifies its provider and listeners, stores the new list and adds new cameras. A failure partway
 * restores the old list and undoes each step. Errors cancel the registration, but only while the
 * registry is started.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PresenceObserver implements Observer
{
    /**
     * 0 selects camera-presence handling with a registry as target; any other value treats target
     * as a value consumer.
     */
    public final int kind;
    public final Object target;
    
    @Override
    public final void onResult(final Object o) {
        switch (this.kind) {
            case 0: {
                final List list = (List)o;
                final CameraPresenceRegistry cameraPresenceRegistry = (CameraPresenceRegistry)this.target;
                // Results that arrive while the registry is not started, or when it has no camera
                // source, are dropped without changing state.
                if (!cameraPresenceRegistry.started.get()) {
                    return;
                }
                final CameraSource cameraSource = cameraPresenceRegistry.cameraSource;
                if (cameraSource == null) {
                    return;
                }
                List requestedIds;
                // A null result is treated as an empty list, so the source is asked to apply no
                // ids.
                if (list != null) {
                    final Iterable iterable = (Iterable)list;
                    final ArrayList ids = new ArrayList(CollectionUtils2.sizeOrDefault(iterable, 10));
                    requestedIds = ids;
                    for (final CameraInfo cameraInfo : (Iterable<CameraInfo>)iterable) {
                        ids.add(cameraInfo.getId());
                    }
                }
                else {
                    requestedIds = EmptyCollections.EMPTY_LIST;
                }
                try {
                    cameraSource.applyCameraIds(requestedIds);
                }
                catch (final Exception ex) {
                    CameraLog.logError("CameraPresencePrvdr");
                    final Registration registration = cameraPresenceRegistry.registration;
                    if (registration != null) {
                        registration.cancel();
                    }
                    return;
                }
                // The new list is rebuilt from the ids the source now reports, not from the
                // result. Each id is wrapped as a CameraInfo holding a one-element id list.
                final Iterable availableIds = cameraSource.getCameraIds();
                final ArrayList newCameras = new ArrayList(CollectionUtils2.sizeOrDefault(availableIds, 10));
                final Iterator iterator = availableIds.iterator();
                while (iterator.hasNext()) {
                    final String[] array = { (String)iterator.next() };
                    final ArrayList idList = ListFactory.mutableListOf(array);
                    newCameras.add(new CameraInfo(idList, null));
                }
                final List oldCameras = IterableOps.toList((Iterable)cameraPresenceRegistry.cameras);
                // List equality is order-sensitive, so a reordering alone also counts as a change.
                if (!newCameras.equals(oldCameras)) {
                    final Iterable oldIterable = (Iterable)oldCameras;
                    final Set oldSet = IterableOps.toSet(oldIterable);
                    final Set newSet = IterableOps.toSet(newCameras);
                    // For example, old cameras A, B and new cameras B, C give added {C} and
                    // removed {A}.
                    final Set added = SetOperations.minus(newSet, (Iterable)oldSet);
                    final Set removed = SetOperations.minus(oldSet, (Iterable)newSet);
                    // Records, in order, each party told of the new ids, so that a failure can
                    // replay the old ids to exactly those parties.
                    final ArrayList notified = new ArrayList();
                    final ArrayList newIds = new ArrayList(CollectionUtils2.sizeOrDefault(newCameras, 10));
                    for (final CameraInfo cameraInfo : (ArrayList<CameraInfo>)newCameras) {
                        newIds.add(cameraInfo.getId());
                    }
                    try {
                        // Removals are reported before the provider and listeners hear of the new
                        // ids, and additions come only after the stored list is replaced.
                        for (final CameraInfo cameraInfo : (Set<CameraInfo>)removed) {
                            cameraPresenceRegistry.onCameraRemoved(cameraInfo.getId());
                        }
                        final CameraProvider provider = cameraPresenceRegistry.provider;
                        if (provider != null) {
                            CameraLog.isLoggable(3, "CameraPresencePrvdr");
                            provider.onPresenceChanged(newIds);
                            notified.add(provider);
                            CameraLog.isLoggable(3, "CameraPresencePrvdr");
                        }
                        if (!cameraPresenceRegistry.presenceListeners.isEmpty()) {
                            cameraPresenceRegistry.presenceListeners.size();
                            CameraLog.isLoggable(3, "CameraPresencePrvdr");
                            for (final PresenceListener presenceListener : (CopyOnWriteArrayList<PresenceListener>)cameraPresenceRegistry.presenceListeners) {
                                presenceListener.onPresenceChanged(newIds);
                                notified.add(presenceListener);
                            }
                        }
                        // The stored list is swapped only after every notification succeeds; on
                        // failure the handler installs a copy of the old list.
                        cameraPresenceRegistry.cameras = newCameras;
                        for (final CameraInfo cameraInfo : (Set<CameraInfo>)added) {
                            final String id = cameraInfo.getId();
                            // The provider is read again for each camera, and without one the
                            // addition is skipped. A lookup that throws IllegalArgumentException
                            // is only logged, and the loop moves on to the next id.
                            final CameraProvider currentProvider = cameraPresenceRegistry.provider;
                            if (currentProvider == null) {
                                continue;
                            }
                            try {
                                final Camera camera = currentProvider.lookup(id).getCamera();
                                cameraPresenceRegistry.onCameraAdded(camera);
                            }
                            catch (final IllegalArgumentException ex) {
                                CameraLog.isLoggable(5, "CameraPresencePrvdr");
                            }
                        }
                        cameraPresenceRegistry.notifyCameraChanges(added, removed);
                    }
                    catch (final Exception ex) {
                        // Undoes the update: it restores the old list, gives the notified parties
                        // the old ids newest-first, adds the removed cameras back and removes the
                        // added ones again.
                        CameraLog.logError("CameraPresencePrvdr");
                        cameraPresenceRegistry.cameras = new ArrayList(oldCameras);
                        final ArrayList oldIds = new ArrayList(CollectionUtils2.sizeOrDefault(oldIterable, 10));
                        for (final CameraInfo cameraInfo : (Iterable<CameraInfo>)oldIterable) {
                            oldIds.add(cameraInfo.getId());
                        }
                        // Roll back listeners in reverse order of notification
                        final Iterator reversed = new ReversedList(notified).iterator();
                        while (true) {
                            // The reversed view's iterator walks the notified list backwards
                            // through its delegate ListIterator, and this loop drives that
                            // delegate directly.
                            final ReversedIterator reversedIterator = (ReversedIterator)reversed;
                            if (!((ListIterator)reversedIterator.delegate).hasPrevious()) {
                                break;
                            }
                            final PresenceListener presenceListener = (PresenceListener)((ListIterator)reversedIterator.delegate).previous();
                            try {
                                // A listener that fails during rollback is logged and skipped, so
                                // the remaining ones still receive the old ids.
                                presenceListener.onPresenceChanged(oldIds);
                            }
                            catch (final Exception ex2) {
                                Objects.toString(presenceListener);
                                CameraLog.logError("CameraPresencePrvdr");
                            }
                        }
                        // Removed cameras are looked up again and re-added, with the same provider
                        // check and lookup-failure handling as the forward path.
                        for (final CameraInfo cameraInfo : (Set<CameraInfo>)removed) {
                            final String id = cameraInfo.getId();
                            final CameraProvider currentProvider = cameraPresenceRegistry.provider;
                            if (currentProvider == null) {
                                continue;
                            }
                            try {
                                final Camera camera = currentProvider.lookup(id).getCamera();
                                cameraPresenceRegistry.onCameraAdded(camera);
                            }
                            catch (final IllegalArgumentException ex2) {
                                CameraLog.isLoggable(5, "CameraPresencePrvdr");
                            }
                        }
                        for (final CameraInfo cameraInfo : (Set<CameraInfo>)added) {
                            cameraPresenceRegistry.onCameraRemoved(cameraInfo.getId());
                        }
                        return;
                    }
                }
                // Equal lists end here with no callbacks.
                return;
            }
            default: {
                ((ValueConsumer)this.target).accept(o);
                return;
            }
        }
    }
    
    @Override
    public final void onError(final Throwable t) {
        switch (this.kind) {
            case 0: {
                final CameraPresenceRegistry cameraPresenceRegistry = (CameraPresenceRegistry)this.target;
                // Errors that arrive while the registry is not started are ignored; while it is
                // started they are logged and the registration is cancelled.
                if (cameraPresenceRegistry.started.get()) {
                    CameraLog.logError("CameraPresencePrvdr");
                    final Registration registration = cameraPresenceRegistry.registration;
                    if (registration != null) {
                        registration.cancel();
                    }
                }
                return;
            }
            default: {
                // Other kinds only log the error, and the consumer is not told.
                CameraLog.logError("ObserverToConsumerAdapter");
                return;
            }
        }
    }
    
    public PresenceObserver(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
}
