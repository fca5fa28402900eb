/*
 * attach stores the presenter, calls onStarted on the calling thread and starts a new thread for
 * each call. That thread computes the offset between network time and the device clock and stores
 * it in the _TOTPClock. The outcome is posted to onDone through _CallbackInvoker.runOnUiThread.
 * terminate only sets a flag: the check still runs to its end, and only the reported result
 * changes to CANCELLED_BY_USER.
 */
package ru.cytatix.ckey.sdk.v1;

import android.os.Build;
import android.os.SystemClock;

/**
 * Corrects the SDK clock by the network time the platform keeps. attach starts one check on a
 * worker thread and reports to the presenter; terminate cancels a check still running.
 */
final class _SyncTimeManager {
    private static final String TAG = "SyncTimeManager";

    private final _TOTPClock clock;
    /**
     * Both fields are volatile because they are written on the caller's thread and read on the
     * worker thread.
     */
    private volatile Presenter presenter;
    private volatile boolean terminated;

    public _SyncTimeManager(_TOTPClock clock) {
        this.clock = clock;
    }

    public void attach(Presenter presenter) {
        this.presenter = presenter;
        presenter.onStarted();
        new Thread(this::sync).start();
    }

    public void terminate() {
        terminated = true;
    }

    private void sync() {
        Result result;
        try {
            // The network time clock exists only from API 33; below that the check ends as
            // ERROR_CONNECTIVITY_ISSUE.
            if (Build.VERSION.SDK_INT < 33) {
                throw new IllegalStateException("No network time below API 33");
            }
            // When the platform knows no network time this throws, and the catch below reports a
            // connectivity error.
            long networkMillis = SystemClock.currentNetworkTimeClock().millis();
            // The correction is whole seconds, the unit the clock stores.
            int correction = (int) ((networkMillis - System.currentTimeMillis()) / 1000L);
            // Example: network 1000061500 ms against device 1000000000 ms gives 61500 / 1000 = 61
            // seconds; integer division truncates toward zero, so an offset of -1.9 s becomes -1.
            if (correction == clock.getTimeCorrectionSeconds()) {
                result = Result.TIME_ALREADY_CORRECT;
            } else {
                clock.setTimeCorrectionSeconds(correction);
                result = Result.TIME_CORRECTED;
            }
        } catch (Exception e) {
            _LogSystem.w(TAG, "Network time is not available", e);
            result = Result.ERROR_CONNECTIVITY_ISSUE;
        }
        // Checked after the work, so a cancelled check may already have changed the stored
        // correction.
        if (terminated) {
            result = Result.CANCELLED_BY_USER;
        }
        final Result done = result;
        _CallbackInvoker.runOnUiThread(() -> presenter.onDone(done));
    }

    public enum Result {
        TIME_CORRECTED,
        TIME_ALREADY_CORRECT,
        ERROR_CONNECTIVITY_ISSUE,
        CANCELLED_BY_USER
    }

    public interface Presenter {
        void onStarted();

        void onDone(Result result);
    }
}
