/*
 * Runnable that performs one action on a ManagedSurface, chosen by an integer mode fixed at
 * construction. Mode 0 waits for the surface's termination future and then updates the shared
 * static counters and logs them. Mode 1 releases the surface, and every other mode terminates it.
 * The label constructor always selects mode 0.
 */
package unnamed;

public final class DeferrableSurfaceTask implements Runnable {
    public final int mode;
    public final ManagedSurface surface;

    public DeferrableSurfaceTask(ManagedSurface surface, String label) {
        this.mode = 0;
        this.surface = surface;
    }

    @Override
    public final void run() {
        ManagedSurface s = surface;
        switch (mode) {
            case 0:
                try {
                    // Blocks until termination completes, so the counter update and logging below
                    // run only after the surface has finished terminating.
                    s.terminationFuture.get();
                    ManagedSurface.totalCount.decrementAndGet();
                    ManagedSurface.usedCount.get();
                    s.logCounts();
                    return;
                } catch (Exception t) {
                    s.toString();
                    DebugLog.log("DeferrableSurface");
                    // Reads closed and useCount under the surface's lock so the message shows a
                    // consistent snapshot, then rethrows with the original failure attached as the
                    // cause.
                    synchronized (s.lock) {
                        throw new IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                s, s.closed, s.useCount
                            ),
                            t
                        );
                    }
                }
            case 1:
                s.release();
                return;
            // Any mode other than 0 or 1, including negative values, falls through to terminate.
            default:
                s.terminate();
                return;
        }
    }

    public DeferrableSurfaceTask(ManagedSurface surface, int mode) {
        this.mode = mode;
        this.surface = surface;
    }
}
