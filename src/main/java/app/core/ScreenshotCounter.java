/*
 * A static AtomicInteger lets screenshot callbacks on any thread bump one shared tally without
 * locking.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

/** How many screenshots the user has taken while the app ran (file observer and screen capture callback). */
public final class ScreenshotCounter {
    public static final AtomicInteger count = new AtomicInteger();

    private ScreenshotCounter() {
    }
}
