/*
 * Adapts the SDK's user callback to a suspended coroutine: success resumes it with the user mapped
 * through the gateway, and either error kind resumes it with an exception instead.
 */
package com.obrolio.core.data.cryptokey

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ru.cytatix.ckey.sdk.v1.User
import ru.cytatix.ckey.sdk.v1.utils.Error
import ru.cytatix.ckey.sdk.v1.utils.NetworkError
import ru.cytatix.ckey.sdk.v1.utils.UserCallback

internal class ContinuationUserCallback(
    private val cont: Continuation<RegisteredUser?>,
    private val gateway: RealCryptoKeySdkGateway,
) : UserCallback {
    override fun success(user: User) {
        cont.resume(gateway.toRegisteredUser(user))
    }

    override fun error(error: NetworkError) {
        cont.resumeWithException(IOException(error.message))
    }

    override fun error(error: Error) {
        // The text "SDK error (type): message" built here is what isReusableUserError searches
        // for.
        cont.resumeWithException(IllegalStateException("SDK error (${error.type}): ${error.message}"))
    }
}
