/*
 * Cancels or releases a held resource at most once, guarded by the disposed flag. Kinds 0 and 1
 * hold a ScheduledFuture and cancel it without interrupting a task that is already running. The
 * StreamPair constructor sets kind 2, which holds an AtomicReference to another Disposable and
 * disposes whatever it holds when this one is disposed.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class FutureDisposable implements Disposable {
    public final int kind;
    public final AtomicBoolean disposed;
    public final Object handle;

    public FutureDisposable(ScheduledFuture handle, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.handle = handle;
                disposed = new AtomicBoolean();
                return;
            default:
                this.handle = handle;
                disposed = new AtomicBoolean();
                return;
        }
    }

    @Override
    public final void dispose() {
        int i = kind;
        Object obj = handle;
        AtomicBoolean atomicBoolean = disposed;
        switch (i) {
            case 0:
                // compareAndSet lets only the first of several repeated or concurrent dispose
                // calls act; later calls return without touching the future.
                if (atomicBoolean.compareAndSet(false, true)) {
                    ((ScheduledFuture) obj).cancel(false);
                    return;
                }
                return;
            case 1:
                if (atomicBoolean.compareAndSet(false, true)) {
                    ((ScheduledFuture) obj).cancel(false);
                    return;
                }
                return;
            default:
                if (atomicBoolean.compareAndSet(false, true)) {
                    // getAndSet(null) takes the held Disposable out, so it is disposed only once,
                    // and an empty reference does nothing.
                    Disposable previous = (Disposable) ((AtomicReference) obj).getAndSet(null);
                    if (previous != null) {
                        previous.dispose();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public FutureDisposable(StreamPair streamPair) {
        this.kind = 2;
        this.disposed = new AtomicBoolean();
        this.handle = new AtomicReference(null);
    }
}
