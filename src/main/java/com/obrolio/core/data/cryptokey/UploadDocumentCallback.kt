/*
 * Resumes an upload's suspended caller with the document id that the SDK returns, or with an
 * IOException built from the network error's message.
 */
package com.obrolio.core.data.cryptokey

import java.io.IOException
import ru.cytatix.ckey.sdk.v1.utils.DocumentIdNetworkCallback
import ru.cytatix.ckey.sdk.v1.utils.NetworkError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UploadDocumentCallback(
    private val cont: Continuation<String>,
) : DocumentIdNetworkCallback {
    override fun error(error: NetworkError) {
        cont.resumeWithException(IOException(error.message))
    }

    override fun success(documentId: String) {
        cont.resume(documentId)
    }
}
