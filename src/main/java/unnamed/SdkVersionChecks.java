/*
 * Computes once, at class initialization, whether the device runs API level 34 or newer.
 */
package unnamed;

import android.os.Build;

public abstract class SdkVersionChecks {
    public static final boolean isApi34;

    static {
        isApi34 = Build.VERSION.SDK_INT >= 34;
    }
}
