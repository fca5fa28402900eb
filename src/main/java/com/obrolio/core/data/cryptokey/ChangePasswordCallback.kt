/*
 * Turns the SDK's user callback for a password change into plain completion or an exception for
 * the suspended caller, mapping SDK errors and network errors to different exception types.
 */
package com.obrolio.core.data.cryptokey

import java.io.IOException
import ru.cytatix.ckey.sdk.v1.User
import ru.cytatix.ckey.sdk.v1.utils.NetworkError
import ru.cytatix.ckey.sdk.v1.utils.UserCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ChangePasswordCallback(
    private val cont: Continuation<Unit>,
) : UserCallback {
    override fun error(error: ru.cytatix.ckey.sdk.v1.utils.Error) {
        // Every SDK error becomes a CryptoKeySdkException with the fixed code 58, whatever the
        // error's own type; a null message is replaced by a fixed fallback text.
        cont.resumeWithException(
            CryptoKeySdkException(
                58,
                error.message ?: "смена пароля отменена",
            ),
        )
    }

    override fun success(user: User) {
        // The returned user is dropped because only completion matters.
        cont.resume(Unit)
    }

    override fun error(error: NetworkError) {
        cont.resumeWithException(IOException(error.message))
    }
}
