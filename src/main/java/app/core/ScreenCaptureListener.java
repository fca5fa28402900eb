/*
 * Increments the shared screenshot counter each time the system reports a screen capture.
 */
package app.core;

import android.app.Activity;

public final class ScreenCaptureListener implements Activity.ScreenCaptureCallback {
    @Override
    public final void onScreenCaptured() {
        ScreenshotCounter.count.getAndIncrement();
    }
}
