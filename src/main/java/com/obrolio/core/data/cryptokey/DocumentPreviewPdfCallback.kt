/*
 * Adapts the SDK's PDF preview callback to a coroutine. It resumes with the PDF file's path and
 * byte count under the requested document id, or with an IOException on a network error.
 */
package com.obrolio.core.data.cryptokey

import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ru.cytatix.ckey.sdk.v1.utils.NetworkError
import ru.cytatix.ckey.sdk.v1.utils.PDFNetworkCallback

internal class DocumentPreviewPdfCallback(
    private val documentId: String,
    private val cont: Continuation<CryptoKeyDocumentBinary>,
) : PDFNetworkCallback {
    /**
     * The page count is ignored; only the file path and length go into the result, so callers get
     * no page information here.
     */
    override fun success(file: File, pagesCount: Int) {
        cont.resume(
            CryptoKeyDocumentBinary(
                documentId = documentId,
                cachedFilePath = file.absolutePath,
                byteCount = file.length(),
            ),
        )
    }

    override fun error(error: NetworkError) {
        cont.resumeWithException(IOException(error.message))
    }
}
