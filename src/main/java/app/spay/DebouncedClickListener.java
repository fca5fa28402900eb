/*
 * Click listener that drops clicks arriving less than 400 ms after the last accepted one and
 * otherwise passes the stored payload to the action's function.
 */
package app.spay;

import android.os.SystemClock;
import android.view.View;

import unnamed.ClickFlag;

public final class DebouncedClickListener implements View.OnClickListener {

    public DebouncedClickListener(final ClickFlag clickFlag, final ActionHolder actionHolder, final ClickPayload payload) {
        this.clickTimer = clickFlag;
        this.action = actionHolder;
        this.payload = payload;
    }

    @Override
    public final void onClick(final View view) {
        final long time = SystemClock.elapsedRealtime();
        // elapsedRealtime does not follow wall-clock changes. For example, if the last click was
        // accepted at 1000, a click at 1300 is dropped and one at 1400 passes.
        if (time - clickTimer.lastClickTime < 400L) {
            return;
        }

        // The timestamp is updated before the action runs, so a click made while the action runs
        // is still debounced.
        clickTimer.lastClickTime = SystemClock.elapsedRealtime();
        view.getClass();
        action.function.invoke(payload);
    }

    public final ClickFlag clickTimer;
    public final ActionHolder action;
    public final ClickPayload payload;
}
