/*
 * Tracks the cameras a CameraSource reports and keeps one state observer per camera id. start runs
 * once per started cycle. It turns each source id into a single-id CameraIdGroup in cameras,
 * stores the source and info provider, and subscribes listener to the source's event source on
 * executor. onCameraAdded and onCameraRemoved keep observersByCamera in step under lock and post
 * observer work to the main-thread executor. stop undoes start and hands each dropped observer to
 * a dispatch task, so start can run again.
 */
package unnamed;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CameraPresenceRegistry {
    public final Executor executor;
    public CameraEventSource registration;
    public final CopyOnWriteArrayList callbacks;
    public final CopyOnWriteArrayList presenceListeners;
    /**
     * Maps each camera id to its registered observer, in insertion order; after construction it is
     * read and written only while holding lock.
     */
    public final LinkedHashMap observersByCamera;
    /**
     * True between a successful start and the next stop; compare-and-set and get-and-set let only
     * one caller make each transition.
     */
    public final AtomicBoolean started;

    public CameraInfoProvider provider;

    /**
     * Volatile, so readers on other threads see the list that start swaps in or stop resets,
     * without taking a lock.
     */
    public volatile List cameras;
    public CameraSource cameraSource;

    public final PresenceObserver listener = new PresenceObserver(this, 0);
    public final Object lock = new Object();

    public CameraPresenceRegistry(Executor executor) {
        this.executor = executor;
        this.cameras = EmptyList.INSTANCE;
        this.started = new AtomicBoolean(false);
        this.presenceListeners = new CopyOnWriteArrayList();
        this.callbacks = new CopyOnWriteArrayList();
        this.observersByCamera = new LinkedHashMap();
    }


    public final void notifyCameraChanges(Set added, Set removed) {
        CopyOnWriteArrayList snapshot = callbacks;
        if (!((Collection) added).isEmpty()) {
            added.size();
            Logs.log(4, "CameraPresencePrvdr");
            Iterator iterator = snapshot.iterator();
            if (iterator.hasNext()) {
                throw ExceptionFactory.unexpectedElement(iterator);
            }
        }
        if (!((Collection) removed).isEmpty()) {
            removed.size();
            Logs.log(4, "CameraPresencePrvdr");
            Iterator iterator = snapshot.iterator();
            if (iterator.hasNext()) {
                throw ExceptionFactory.unexpectedElement(iterator);
            }
        }
    }

    /**
     * The observer is removed before anything else, so the entry is gone even when no task
     * follows. A task carrying the camera's info and the removed observer is posted only if a
     * provider is set.
     */
    public final void onCameraRemoved(String cameraId) {
        synchronized (lock) {
            Observer removed = (Observer) observersByCamera.remove(cameraId);
            CameraInfoProvider currentProvider = provider;
            if (removed != null && currentProvider != null) {
                try {
                    CameraInfo device = currentProvider.getCameraInfo(cameraId);
                    TextUtils2.mainThreadExecutor().execute(new ObserverTask(13, device, removed));
                    Logs.log(3, "CameraPresencePrvdr");
                } catch (IllegalArgumentException e) {
                    return;
                }
            }
        }
    }

    /**
     * Ignored unless the registry is started, and ignored for an id that already has an observer,
     * so repeated add events keep one observer per id.
     */
    public final void onCameraAdded(CameraEntry camera) {
        String cameraId = camera.getCameraId();
        cameraId.getClass();
        if (!started.get()) {
            return;
        }
        synchronized (lock) {
            if (observersByCamera.containsKey(cameraId)) {
                return;
            }
            CameraStateObserver observer = new CameraStateObserver(this, cameraId);
            Executor executor = TextUtils2.mainThreadExecutor();
            ObserverTask task = new ObserverTask(14, camera, observer);
            executor.execute(task);
            observersByCamera.put(cameraId, observer);
            Logs.log(3, "CameraPresencePrvdr");
        }
    }

    /**
     * Only the call that flips started from true to false does the work; a second stop, or a stop
     * before start, just logs.
     */
    public final void stop() {
        if (!started.getAndSet(false)) {
            Logs.log(3, "CameraPresencePrvdr");
            return;
        }
        Logs.log(4, "CameraPresencePrvdr");
        CameraEventSource reg = registration;
        if (reg != null) {
            reg.removeListener(listener);
        }

        // The map is copied and cleared under the lock, and the dispatch below runs without
        // holding it; adds that race with stop see started already false.
        Object lockObj = lock;
        Map localMap;
        synchronized (lockObj) {
            if (observersByCamera.isEmpty()) {
                localMap = null;
            } else {
                localMap = MapUtils.toMap(observersByCamera);
                observersByCamera.clear();
            }
        }

        // Observers are notified outside the lock
        if (localMap != null) {
            CameraInfoProvider currentProvider = provider;
            // Without a provider, the copied observers are dropped and no task is posted.
            if (currentProvider != null) {
                Iterable devices = currentProvider.getCameraInfos();
                // Every dispatch task receives this same list of known camera ids.
                ArrayList cameraIds = new ArrayList(IterableUtils.collectionSizeOrDefault(devices, 10));
                for (Object device : devices) {
                    cameraIds.add(((CameraInfo) device).getCameraId());
                }
                localMap.size();
                Logs.log(3, "CameraPresencePrvdr");
                ArrayList removals = new ArrayList(localMap.size());
                for (Object entry : localMap.entrySet()) {
                    Map.Entry e = (Map.Entry) entry;
                    String camId = (String) e.getKey();
                    Observer obs = (Observer) e.getValue();
                    ObserverDispatchTask task = new ObserverDispatchTask(cameraIds, obs, camId, 4);
                    TextUtils2.mainThreadExecutor().execute(task);
                    removals.add(KotlinUnit.INSTANCE);
                }
            }
        }

        presenceListeners.clear();
        callbacks.clear();
        this.cameras = EmptyList.INSTANCE;
        cameraSource = null;
        provider = null;
    }

    /**
     * Null arguments throw NullPointerException at getClass; only the caller that flips started
     * from false to true continues.
     */
    public final void start(CameraSource source, CameraInfoProvider infoProvider) {
        source.getClass();
        infoProvider.getClass();
        if (!started.compareAndSet(false, true)) {
            return;
        }
        Logs.log(4, "CameraPresencePrvdr");

        // Example: ids "0" and "1" give two groups wrapping the lists ["0"] and ["1"], each with
        // null as its second argument.
        Iterable ids = source.cameraIds();
        ArrayList wrapped = new ArrayList(IterableUtils.collectionSizeOrDefault(ids, 10));
        for (Object id : ids) {
            String value = (String) id;
            value.getClass();
            String[] arr = new String[1];
            arr[0] = value;
            List asList = CollectionUtils.arrayListOf(arr);
            CameraIdGroup custom = new CameraIdGroup(asList, null);
            wrapped.add(custom);
        }

        cameras = wrapped;
        cameraSource = source;
        provider = infoProvider;

        // Without an event source the registry still starts, but no listener is added and stop has
        // nothing to remove.
        CameraEventSource tmpRegistration = source.eventSource;
        registration = tmpRegistration;
        if (tmpRegistration != null) {
            tmpRegistration.addListener(executor, listener);
        }
    }
}
