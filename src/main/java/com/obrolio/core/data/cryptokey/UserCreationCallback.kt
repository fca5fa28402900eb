/*
 * Signals completion of an SDK user operation to a suspended caller as Unit, and the User object
 * the SDK returns is discarded.
 */
package com.obrolio.core.data.cryptokey

import java.io.IOException
import ru.cytatix.ckey.sdk.v1.User
import ru.cytatix.ckey.sdk.v1.utils.NetworkError
import ru.cytatix.ckey.sdk.v1.utils.UserCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UserCreationCallback(
    private val cont: Continuation<Unit>,
) : UserCallback {
    override fun error(error: ru.cytatix.ckey.sdk.v1.utils.Error) {
        // An SDK error becomes an IllegalStateException that keeps only the message, while a
        // network error becomes an IOException, so callers can tell the two apart.
        cont.resumeWithException(IllegalStateException(error.message))
    }

    override fun success(user: User) {
        cont.resume(Unit)
    }

    override fun error(error: NetworkError) {
        cont.resumeWithException(IOException(error.message))
    }
}
