/*
 * Serves signDocuments as its sign-result callback, passing the SignResults array through
 * unchanged. An SDK error becomes a CryptoKeySdkException that keeps both the error type and the
 * message, so the type reaches the caller, while a network error becomes an IOException.
 */
package com.obrolio.core.data.cryptokey

import java.io.IOException
import ru.cytatix.ckey.sdk.v1.OperationsManager
import ru.cytatix.ckey.sdk.v1.utils.NetworkError
import ru.cytatix.ckey.sdk.v1.utils.SignResultNetworkCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class SignDocumentsCallback(
    private val cont: Continuation<Array<OperationsManager.SignResults>>,
) : SignResultNetworkCallback {
    override fun error(error: ru.cytatix.ckey.sdk.v1.utils.Error) {
        cont.resumeWithException(CryptoKeySdkException(error.type, error.message))
    }

    override fun success(results: Array<OperationsManager.SignResults>) {
        cont.resume(results)
    }

    override fun error(error: NetworkError) {
        cont.resumeWithException(IOException(error.message))
    }
}
