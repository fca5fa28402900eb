/*
 * Bridges the SDK's user callback to a coroutine resuming with a RegisteredUser. SDK errors become
 * IllegalStateException with type and message; network errors become IOException, so callers can
 * tell them apart by exception class.
 */
package com.obrolio.core.data.cryptokey

import ru.cytatix.ckey.sdk.v1.User
import ru.cytatix.ckey.sdk.v1.utils.Error
import ru.cytatix.ckey.sdk.v1.utils.NetworkError
import ru.cytatix.ckey.sdk.v1.utils.UserCallback
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class InstallCertificateUserCallback(
    private val cont: Continuation<RegisteredUser>,
    private val gateway: RealCryptoKeySdkGateway,
) : UserCallback {
    override fun error(error: Error) {
        cont.resumeWithException(IllegalStateException("SDK error (${error.type}): ${error.message}"))
    }

    /**
     * The gateway converts the SDK User before resuming.
     */
    override fun success(user: User) {
        cont.resume(gateway.toRegisteredUser(user))
    }

    override fun error(error: NetworkError) {
        cont.resumeWithException(IOException(error.message))
    }
}
