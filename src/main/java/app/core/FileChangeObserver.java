/*
 * Watches one path with mask 256 (FileObserver.CREATE) and increments the shared screenshot
 * counter on every event it receives.
 */
package app.core;

import android.os.FileObserver;

public final class FileChangeObserver extends FileObserver {
    public FileChangeObserver(String str) {
        super(str, 256);
    }

    @Override
    public final void onEvent(int event, String str) {
        ScreenshotCounter.count.getAndIncrement();
    }
}
