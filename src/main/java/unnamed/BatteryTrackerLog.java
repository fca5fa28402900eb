/*
 * Holds a zero constant and calls Logging.tagWithPrefix when loaded.
 */
package unnamed;

public abstract class BatteryTrackerLog {
    public static final int NONE;

    static {
        NONE = 0;
        Logging.tagWithPrefix("BatteryChrgTracker");
    }
}
