/*
 * Turns the SDK's user callback into the refreshed User for a suspended caller, with SDK errors
 * and network errors resuming it with different exception types.
 */
package com.obrolio.core.data.cryptokey

import java.io.IOException
import ru.cytatix.ckey.sdk.v1.User
import ru.cytatix.ckey.sdk.v1.utils.NetworkError
import ru.cytatix.ckey.sdk.v1.utils.UserCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UpdateStatusCallback(
    private val cont: Continuation<User>,
) : UserCallback {
    override fun error(error: ru.cytatix.ckey.sdk.v1.utils.Error) {
        // The error type and message are both folded into the text, as in "SDK error (<type>):
        // <message>", and a null message appears as the word null.
        cont.resumeWithException(IllegalStateException("SDK error (${error.type}): ${error.message}"))
    }

    override fun success(user: User) {
        cont.resume(user)
    }

    override fun error(error: NetworkError) {
        cont.resumeWithException(IOException(error.message))
    }
}
