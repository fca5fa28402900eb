/*
 * Waits for the SDK's sign-server policy request. It resumes the coroutine with the returned
 * SignServerParams, or with an IOException that carries the network error's message.
 */
package com.obrolio.core.data.cryptokey

import java.io.IOException
import ru.cytatix.ckey.sdk.v1.SignServerParams
import ru.cytatix.ckey.sdk.v1.utils.NetworkError
import ru.cytatix.ckey.sdk.v1.utils.PolicySignServerNetworkCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * CKey — resumes with the sign-server parameters;
 * a network error becomes an [IOException].
 */
internal class SignParamsCallback(
    private val cont: Continuation<SignServerParams>,
) : PolicySignServerNetworkCallback {
    override fun error(error: NetworkError) {
        cont.resumeWithException(IOException(error.message))
    }

    override fun success(params: SignServerParams) {
        // The params are passed on as received.
        cont.resume(params)
    }
}
