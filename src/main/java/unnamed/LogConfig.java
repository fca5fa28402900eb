/*
 * Level-filtered logging over android.util.Log: each public helper maps to a fixed priority
 * (verbose, debug, or error with a throwable), and print writes only when isLoggable passes for
 * it. A null tag falls back to a fixed default tag, and a throwable's stack trace is appended
 * after a newline.
 */
package unnamed;

import android.util.Log;

import java.util.function.Supplier;

/**
 * The token transport's log switch: {@link #logLevel} is the lowest {@link Log} priority printed
 * (0 leaves only warnings and errors); messages come from suppliers, built only when printed.
 */
public final class LogConfig {
    public static volatile int logLevel = 0;

    private LogConfig() {}

    public static boolean isLoggable(int priority) {
        // A positive logLevel is the threshold, otherwise Log.WARN is; e.g. with logLevel 0 debug
        // and verbose are dropped while errors print, and with logLevel set to Log.VERBOSE
        // everything prints. The field is volatile, so a change from any thread applies to the
        // next check.
        return priority >= (logLevel > 0 ? logLevel : Log.WARN);
    }

    public static void verbose(String tag, Supplier<String> message) {
        print(Log.VERBOSE, tag, message, null);
    }

    public static void debug(String tag, Supplier<String> message) {
        print(Log.DEBUG, tag, message, null);
    }

    public static void d(String tag, Supplier<String> message) {
        print(Log.DEBUG, tag, message, null);
    }

    public static void log(String tag, Supplier<String> message) {
        print(Log.DEBUG, tag, message, null);
    }

    public static void e(String tag, Throwable throwable, Supplier<String> message) {
        print(Log.ERROR, tag, message, throwable);
    }

    public static void logError(String tag, Throwable throwable, Supplier<String> message) {
        print(Log.ERROR, tag, message, throwable);
    }

    private static void print(int priority, String tag, Supplier<String> message, Throwable throwable) {
        if (isLoggable(priority)) {
            // The supplier runs only here, after the level check, so a filtered message is never
            // built.
            String text = message.get();
            Log.println(priority, tag == null ? "ru.ralvitor" : tag,
                    throwable == null ? text : text + "\n" + Log.getStackTraceString(throwable));
        }
    }
}
