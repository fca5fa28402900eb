/*
 * WeakReference subclass whose constructor just hands the value to the superclass.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakValueReference extends WeakReference {

    public WeakValueReference(Object value) {
        super(value);
    }
}
