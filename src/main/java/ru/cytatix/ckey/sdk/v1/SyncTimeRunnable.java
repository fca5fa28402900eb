/*
 * Runs one of two sync steps on the held time-sync manager: step 0 calls runSync, and any other
 * step calls runSyncUpdate.
 */
package ru.cytatix.ckey.sdk.v1;

public final class SyncTimeRunnable implements java.lang.Runnable {

    public final int step;

    public final _SyncTimeManager manager;

    public SyncTimeRunnable(_SyncTimeManager manager, int step) {
        this.step = step;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0: _SyncTimeManager.runSync(manager); break;
            default: _SyncTimeManager.runSyncUpdate(manager); break;
        }
    }

}
