/*
 * Wraps the integer code in a new Error and passes it to the callback's error method at once.
 */
package ru.cytatix.ckey.sdk.v1;

import ru.cytatix.ckey.sdk.v1.utils.Error;
import ru.cytatix.ckey.sdk.v1.utils.UserCallback;

public abstract class ErrorReporter {

    public static void reportError(int code, UserCallback callback) {
        callback.error(new Error(code));
    }

}
