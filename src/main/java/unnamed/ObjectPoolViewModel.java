/*
 * Owns an ObjectPool created with 0. When the view model is cleared, it empties the pool in place,
 * or, if count() is positive, it calls get(0) and ClearHandler.INSTANCE.handle() instead.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public class ObjectPoolViewModel extends ViewModel {
    public final ObjectPool pool;
    public static final Sentinel SENTINEL = new Sentinel();

    public ObjectPoolViewModel() {
        ObjectPool objectPool = new ObjectPool(0);
        this.pool = objectPool;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        ObjectPool objectPool = this.pool;
        if (objectPool.count() <= 0) {
            int size = objectPool.size;
            Object[] elements = objectPool.elements;
            // Each used slot is set to null, dropping its reference, before size and full are
            // reset.
            for (int i2 = 0; i2 < size; i2++) {
                elements[i2] = null;
            }
            objectPool.size = 0;
            objectPool.full = false;
            return;
        }
        objectPool.get(0);
        ClearHandler.INSTANCE.handle();
    }
}
