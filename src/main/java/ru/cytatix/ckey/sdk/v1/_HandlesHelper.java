package ru.cytatix.ckey.sdk.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * This class uses the map to store handles to the keys
 */
final class _HandlesHelper {
    private static final String TAG = "HandleHelper";

    /**
     * One process-wide map from handle to _Handle. HashMap gives no thread safety, so concurrent
     * callers need their own coordination.
     */
    private static HashMap<Long, _Handle> handles = new HashMap<>();

    /**
     * @return map of key handles.
     */
    private static HashMap<Long, _Handle> getHandles() {
        if (handles == null) {
            handles = new HashMap<>();
        }
        return handles;
    }

    /**
     * This method adds handles to map.
     * @param handle to key
     * @param instance key
     */
    public static void addHandle(long handle, _Handle instance) {
        _LogSystem.d(TAG, "before add handle " + getHandles());
        // A duplicate handle replaces the earlier instance.
        getHandles().put(handle, instance);
        _LogSystem.d(TAG, "after add handle " + getHandles());
    }

    /**
     * This method checks the background timeout for
     * every key in a loop through all the keys.
     * @param current current time
     */
    public static void check(long current) {
        try {
            Set<Long> keys = getHandles().keySet();
            // Expired keys are collected first and removed after the loop, because removing from
            // the HashMap while iterating its keySet throws ConcurrentModificationException.
            ArrayList<Long> tobeRemove = new ArrayList<>();
            for (Long key : keys) {
                _Handle k = getHandles().get(key);
                if (k != null && !k.checkBackgroundTimeout(current)) {
                    tobeRemove.add(key);
                }
            }
            for (Long aLong : tobeRemove) {
                remove(aLong);
            }
        } catch (Exception e) {
            // If anything fails here, the remaining handles are kept as they are.
            _LogSystem.e(TAG, "Cannot check key handles", e);
        }
    }

    /**
     * This method gets key handles by the key.
     *
     * @param inserted key
     * @return key handle, or null if absent.
     */
    public static _Handle getHandleByHandle(long inserted) {
        return getHandles().get(inserted);
    }

    /**
     *  This method gets a pointer to key handles by the handle.
     *
     * @param inserted handle
     * @return pointer of the key handle, or 0 if absent.
     */
    public static long getHandlePointerByHandle(long inserted) {
        _Handle _Handle = getHandles().get(inserted);
        // 0 stands for "absent", so a stored handle whose pointer is 0 also looks invalid to
        // hasValid.
        return _Handle == null ? 0 : _Handle.getPointer();
    }

    /**
     * This method verifies that the instance is successfully received.
     *
     * @param inserted key
     * @return true if the key is valid
     */
    public static boolean hasValid(long inserted) {
        return getHandlePointerByHandle(inserted) != 0;
    }

    /**
     * This method removes the key and data by the key.
     *
     * @param inserted key
     */
    public static void remove(long inserted) {
        _LogSystem.d(TAG, "before remove " + getHandles());
        getHandles().remove(inserted);
        _LogSystem.d(TAG, "after remove " + getHandles());
    }

    public static void removeAll() {
        getHandles().clear();
    }

    /**
     * This method updates the time of every stored handle.
     *
     * @param time current time
     */
    public static void saveHandles(long time) {
        // Setting every handle's time to the given value restarts the background timeout for all
        // of them. Only values change, so iterating the keySet directly is fine.
        try {
            for (Long key : getHandles().keySet()) {
                _Handle k = getHandles().get(key);
                if (k != null)
                    k.setTime(time);
            }
        } catch (Exception e) {
            _LogSystem.e(TAG, "Cannot save keys", e);
        }
    }
}
