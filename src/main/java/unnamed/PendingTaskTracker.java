/*
 * Holds a set of pending items and checks, from the main thread, that the set is empty.
 */
package unnamed;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class PendingTaskTracker implements TrackedResource, ThreadBound {
    public final HashSet pending = new HashSet();

    public final void assertEmpty() {
        // The main thread is looked up lazily on the first call and cached in MainThreadHolder.
        if (MainThreadHolder.mainThread == null) {
            MainThreadHolder.mainThread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != MainThreadHolder.mainThread) {
            Logger2.ListenerErrorHelper.throwIllegalStateMessage("Must be called on the Main thread.");
            return;
        }
        Iterator it = this.pending.iterator();
        // Any element makes the check throw, while an empty set returns normally.
        if (it.hasNext()) {
            throw ChecksumLogFormatter.unexpectedElement(it);
        }
    }
}
