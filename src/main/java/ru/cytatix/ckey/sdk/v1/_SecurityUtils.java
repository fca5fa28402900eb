/*
 * Reports whether the device looks rooted using RootBeer without its BusyBox check; if the check
 * throws anything, the result is false.
 */
package ru.cytatix.ckey.sdk.v1;

import android.content.Context;

import com.scottyab.rootbeer.RootBeer;

final class _SecurityUtils {
    private static final String TAG = "SecurityManager";

    public static boolean checkRoot(Context context){
        _LogSystem.d(TAG, "Checking root access");

        RootBeer rootBeer = new RootBeer(context);

        // Library logging is on only when the low four bits of the log level are all set: 0x1F
        // gives 15 and enables it, 0x07 gives 7 and does not.
        boolean logging = (_LogSystem.getLogLevel() & 0xf) == 15;

        rootBeer.setLogging(logging);

        try {
            return rootBeer.isRootedWithoutBusyBoxCheck();
        } catch (Throwable e) {
            _LogSystem.e(TAG, "Cannot check root access", e);
            return false;
        }
    }
}
