/*
 * Keeps a thread-safe flag of whether the application is in the foreground, flipped by the two
 * lifecycle callbacks.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AppForegroundTracker implements AppLifecycleListener {
    public ForegroundTask task;
    public final ForegroundScope scope;
    /**
     * Starts true, so the app counts as foregrounded until the first background callback arrives.
     */
    public final AtomicBoolean foreground = new AtomicBoolean(true);

    public AppForegroundTracker(ForegroundScope scope) {
        this.scope = scope;
    }

    @Override
    public final void onApplicationBackgrounded() {
        this.foreground.set(false);
    }

    @Override
    public final void onApplicationForegrounded() {
        this.foreground.set(true);
    }
}
