/*
 * Adapts the SDK's document-description callback to a coroutine. The gateway converts a returned
 * document into a CryptoKeyDocumentInfo, and a network error resumes the caller with an
 * IOException carrying its message.
 */
package com.obrolio.core.data.cryptokey

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ru.cytatix.ckey.sdk.v1.Operation
import ru.cytatix.ckey.sdk.v1.utils.DocumentNetworkCallback
import ru.cytatix.ckey.sdk.v1.utils.NetworkError

internal class DocumentDescriptionCallback(
    private val documentId: String,
    private val gateway: RealCryptoKeySdkGateway,
    private val cont: Continuation<CryptoKeyDocumentInfo>,
) : DocumentNetworkCallback {
    override fun success(result: Operation.Document) {
        // The requested id is passed along with the SDK document, so the info carries the id the
        // caller asked for.
        cont.resume(gateway.toDocumentInfo(result, documentId))
    }

    override fun error(error: NetworkError) {
        cont.resumeWithException(IOException(error.message))
    }
}
