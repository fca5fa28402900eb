/*
 * Adapts the SDK's sign-result callback to a suspended coroutine. It resumes with the raw
 * SignResults array, with an IllegalStateException for an SDK error, or with an IOException for a
 * network error.
 */
package com.obrolio.core.data.cryptokey

import java.io.IOException
import ru.cytatix.ckey.sdk.v1.OperationsManager
import ru.cytatix.ckey.sdk.v1.utils.NetworkError
import ru.cytatix.ckey.sdk.v1.utils.SignResultNetworkCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class SignDocumentCallback(
    private val cont: Continuation<Array<OperationsManager.SignResults>>,
) : SignResultNetworkCallback {
    override fun error(error: ru.cytatix.ckey.sdk.v1.utils.Error) {
        // Only the SDK error's message is kept here, and its type is dropped, unlike in
        // SignDocumentsCallback.
        cont.resumeWithException(IllegalStateException(error.message))
    }

    override fun success(results: Array<OperationsManager.SignResults>) {
        cont.resume(results)
    }

    override fun error(error: NetworkError) {
        cont.resumeWithException(IOException(error.message))
    }
}
