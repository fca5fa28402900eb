/*
 * Fans each page-change event out to every callback in the list, in insertion order, passing the
 * arguments through unchanged. All three dispatch methods walk the list with an iterator, so a
 * callback that adds or removes callbacks during dispatch causes a
 * ConcurrentModificationException, which is handed to ThrowHelper with an explanatory message.
 */
package unnamed;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class CallbackDispatcher extends PageChangeCallback {
    /**
     * Callers register and unregister by editing this list directly, and only outside dispatch;
     * the initial capacity of 3 only sizes the backing array.
     */
    public final ArrayList callbacks = new ArrayList(3);

    @Override
    public final void onPageScrollStateChanged(int i) {
        try {
            Iterator it = this.callbacks.iterator();
            while (it.hasNext()) {
                ((PageChangeCallback) it.next()).onPageScrollStateChanged(i);
            }
        } catch (ConcurrentModificationException e) {
            ThrowHelper.throwIllegalStateWithCause("Adding and removing callbacks during dispatch to callbacks is not supported", e);
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        try {
            Iterator it = this.callbacks.iterator();
            while (it.hasNext()) {
                ((PageChangeCallback) it.next()).onPageScrolled(i, f, i2);
            }
        } catch (ConcurrentModificationException e) {
            ThrowHelper.throwIllegalStateWithCause("Adding and removing callbacks during dispatch to callbacks is not supported", e);
        }
    }

    @Override
    public final void onPageSelected(int i) {
        try {
            Iterator it = this.callbacks.iterator();
            while (it.hasNext()) {
                ((PageChangeCallback) it.next()).onPageSelected(i);
            }
        } catch (ConcurrentModificationException e) {
            ThrowHelper.throwIllegalStateWithCause("Adding and removing callbacks during dispatch to callbacks is not supported", e);
        }
    }
}
