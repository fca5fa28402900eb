/*
 * Adapts the SDK's document-download callback to a coroutine. The downloaded file becomes a
 * CryptoKeyDocumentBinary tagged with the requested document id, and a network error becomes an
 * IOException.
 */
package com.obrolio.core.data.cryptokey

import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ru.cytatix.ckey.sdk.v1.utils.GetDocumentBinaryDataCallback
import ru.cytatix.ckey.sdk.v1.utils.NetworkError

internal class DocumentBinaryCallback(
    private val documentId: String,
    private val cont: Continuation<CryptoKeyDocumentBinary>,
) : GetDocumentBinaryDataCallback {
    /**
     * The result keeps the file's absolute path and its length in bytes at this moment, not the
     * file's contents.
     */
    override fun success(result: File) {
        cont.resume(
            CryptoKeyDocumentBinary(
                documentId = documentId,
                cachedFilePath = result.absolutePath,
                byteCount = result.length(),
            ),
        )
    }

    override fun error(error: NetworkError) {
        cont.resumeWithException(IOException(error.message))
    }
}
