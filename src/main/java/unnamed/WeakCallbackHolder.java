/*
 * Holds a callback target through a weak reference, so the holder alone does not keep it alive,
 * together with a mutable priority and a released flag.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakCallbackHolder {
    public boolean released;
    public final WeakReference callbackRef;
    public int priority;

    public WeakCallbackHolder(int i, CallbackTarget callbackTarget) {
        this.callbackRef = new WeakReference(callbackTarget);
        this.priority = i;
    }
}
