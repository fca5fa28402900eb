/*
 * Filters SDK log messages by a bitmask level and forwards them to a replaceable
 * AlternativeLogger, which by default writes to android.util.Log. Every entry goes out under the
 * single tag CKEY-SDK, with the caller's tag folded into the message as a "[tag] " prefix. A level
 * method prints only when all bits of its mask are set in logLevel, so nothing is printed until
 * setLogLevel has been called.
 */
package ru.cytatix.ckey.sdk.v1;

import android.util.Log;

import ru.cytatix.ckey.sdk.v1.utils.AlternativeLogger;

final class _LogSystem {
    static final String TAG = "CKEY-SDK";
    /**
     * Starts at 0, so all output is suppressed until setLogLevel runs. The masks nest: 0x01 error,
     * 0x03 warn, 0x07 info, 0x0F debug, 0x1F verbose. For example, 0x07 passes error, warn and
     * info but not debug, while 0x05 passes only error because 0x05 & 0x03 is 0x01.
     */
    private static int logLevel;

    /**
     * Every level method writes through this field. The static block points it at defaultLogger,
     * and because it is protected and non-final, code in the package can replace it.
     */
    protected static AlternativeLogger logger = null;
    /**
     * Forwards each call unchanged to the matching android.util.Log method and returns that
     * method's result.
     */
    protected static final AlternativeLogger defaultLogger =
        new AlternativeLogger() {
            @Override
            public int d(String tag, String msg) {
                return Log.d(tag, msg);
            }

            @Override
            public int e(String tag, String msg) {
                return Log.e(tag, msg);
            }

            @Override
            public int i(String tag, String msg) {
                return Log.i(tag, msg);
            }

            @Override
            public int v(String tag, String msg) {
                return Log.v(tag, msg);
            }

            @Override
            public int w(String tag, String msg) {
                return Log.w(tag, msg);
            }

            @Override
            public int d(String tag, String msg, Throwable tr) {
                return Log.d(tag, msg, tr);
            }

            @Override
            public int e(String tag, String msg, Throwable tr) {
                return Log.e(tag, msg, tr);
            }

            @Override
            public int i(String tag, String msg, Throwable tr) {
                return Log.i(tag, msg, tr);
            }

            @Override
            public int v(String tag, String msg, Throwable tr) {
                return Log.v(tag, msg, tr);
            }

            @Override
            public int w(String tag, String msg, Throwable tr) {
                return Log.w(tag, msg, tr);
            }
        };

    static {
        logger = defaultLogger;
    }

    private _LogSystem() {}

    // Debug
    public static void d(String tag, String msg) {
        if ((logLevel & 0x0F) == 0x0F) {
            logger.d(TAG, "[" + tag + "] " + msg);
        }
    }

    // Error
    public static void e(String tag, String msg) {
        if ((logLevel & 0x01) == 0x01) {
            logger.e(TAG, "[" + tag + "] " + msg);
        }
    }

    public static int getLogLevel() {
        return logLevel;
    }

    // Info
    public static void i(String tag, String msg) {
        if ((logLevel & 0x07) == 0x07) {
            logger.i(TAG, "[" + tag + "] " + msg);
        }
    }

    /**
     * Splits messages longer than 1536 characters into consecutive chunks, logs each chunk at
     * verbose or debug, and recurses on the rest. A 4000-character message becomes chunks of 1536,
     * 1536 and 928. The recursion runs even when the level is disabled, and a null msg throws
     * NullPointerException.
     */
    public static void longLog(String tag, String msg, boolean isVerbose) {
        final int maxLenSupported = 1536;
        if (msg.length() > maxLenSupported) {
            if (isVerbose) {
                if ((logLevel & 0x1F) == 0x1F)
                    v(tag, msg.substring(0, maxLenSupported));
            } else {
                if ((logLevel & 0x0F) == 0x0F)
                    d(tag, msg.substring(0, maxLenSupported));
            }
            longLog(tag, msg.substring(maxLenSupported), isVerbose);
        } else {
            if (isVerbose) {
                if ((logLevel & 0x1F) == 0x1F)
                    v(tag, msg);
            } else {
                if ((logLevel & 0x0F) == 0x0F)
                    d(tag, msg);
            }
        }
    }

    // Method Start
    public static void ms(String tag, String msg) {
        // Method-entry trace, written through the debug channel and gated by the debug mask 0x0F.
        if ((logLevel & 0x0F) == 0x0F) {
            logger.d(TAG, "[" + tag + "] -- Invoked: " + msg);
        }
    }

    // Set log level
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    // Verbose
    public static void v(String tag, String msg) {
        if ((logLevel & 0x1F) == 0x1F) {
            logger.v(TAG, "[" + tag + "] " + msg);
        }
    }

    // Warnings
    public static void w(String tag, String msg) {
        if ((logLevel & 0x03) == 0x03) {
            logger.w(TAG, "[" + tag + "] " + msg);
        }
    }

    // Error with Exception
    public static void e(String tag, String msg, Throwable tr) {
        if ((logLevel & 0x01) == 0x01) {
            logger.e(TAG, "[" + tag + "] " + msg, tr);
        }
    }

    // Info
    public static void i(String tag, String msg, Throwable tr) {
        if ((logLevel & 0x07) == 0x07) {
            logger.i(TAG, "[" + tag + "] " + msg, tr);
        }
    }

    // Warnings
    public static void w(String tag, String msg, Throwable tr) {
        if ((logLevel & 0x03) == 0x03) {
            logger.w(TAG, "[" + tag + "] " + msg, tr);
        }
    }

    // Debug
    public static void d(String tag, String msg, Throwable tr) {
        if ((logLevel & 0x0F) == 0x0F) {
            logger.d(TAG, "[" + tag + "] " + msg, tr);
        }
    }

    // Verbose
    public static void v(String tag, String msg, Throwable tr) {
        if ((logLevel & 0x1F) == 0x1F) {
            logger.v(TAG, "[" + tag + "] " + msg, tr);
        }
    }
}
