/*
 * Routes log calls through overridable methods whose defaults forward straight to android.util.Log
 * at the matching level and return its int result. An implementation can override any subset of
 * levels, and every level it leaves alone still goes to Log.
 */
package ru.cytatix.ckey.sdk.v1.utils;

import android.util.Log;

public interface AlternativeLogger {
    default int v(String tag, String msg) {
        return Log.v(tag, msg);
    }

    default int d(String tag, String msg) {

        return Log.d(tag, msg);
    }

    default int i(String tag, String msg) {

        return Log.i(tag, msg);
    }

    default int w(String tag, String msg) {
        return Log.w(tag, msg);
    }

    default int e(String tag, String msg) {
        return Log.e(tag, msg);
    }

    /**
     * The overloads that take a Throwable pass it on to Log, which appends the throwable's stack
     * trace to the logged message.
     */
    default int v(String tag, String msg, Throwable tr) {
        return Log.v(tag, msg, tr);
    }

    default int d(String tag, String msg, Throwable tr) {
        return Log.d(tag, msg, tr);
    }

    default int i(String tag, String msg, Throwable tr) {
        return Log.i(tag, msg, tr);
    }

    default int w(String tag, String msg, Throwable tr) {
        return Log.w(tag, msg, tr);
    }

    default int e(String tag, String msg, Throwable tr) {
        return Log.e(tag, msg, tr);
    }
}
