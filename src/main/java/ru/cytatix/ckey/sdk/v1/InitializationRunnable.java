/*
 * Defers one of two initialization outcomes on _CKeyCore$1$2, failAndCleanUp or initRngAndNotify,
 * until the runnable is executed. Both paths receive the same callback and Context.
 */
package ru.cytatix.ckey.sdk.v1;

import android.content.Context;

public final class InitializationRunnable implements Runnable {

    public final _CKeyCore.InitializationCallback callback;
    public final Context context;
    public final int mode; // 0 for failAndCleanUp, otherwise initRngAndNotify

    public InitializationRunnable(_CKeyCore.InitializationCallback callback,
                                  Context context,
                                  int mode) {
        this.callback = callback;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Only mode 0 takes the failAndCleanUp path. Any other value runs initRngAndNotify.
        switch (mode) {
            case 0:
                _CKeyCore$1$2.failAndCleanUp(callback, context);
                break;
            default:
                _CKeyCore$1$2.initRngAndNotify(callback, context);
                break;
        }
    }
}
