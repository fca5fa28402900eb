/*
 * Takes the SDK's file holding a signed document, reads it fully into memory, deletes it, and
 * resumes the waiting coroutine with the bytes. Read failures, empty files and network errors
 * resume it with an exception instead.
 */
package com.obrolio.core.data.cryptokey

import java.io.File
import ru.cytatix.ckey.sdk.v1.utils.GetDocumentBinaryDataCallback
import ru.cytatix.ckey.sdk.v1.utils.NetworkError
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * CKey — the SDK writes the signed-document binary to [file]; read it out and delete it.
 */
internal class DocumentBinaryDataCallback(
    private val cont: Continuation<ByteArray>,
    private val documentId: String,
) : GetDocumentBinaryDataCallback {
    override fun error(error: NetworkError) {
        cont.resumeWithException(IOException(error.message))
    }

    override fun success(file: File) {
        val bytes =
            try {
                file.readBytes()
            } catch (e: Throwable) {
                cont.resumeWithException(e)
                // Returning here keeps the continuation from being resumed a second time below,
                // and the file is not deleted on this path.
                return
            }
        // runCatching swallows any failure from delete, so a cleanup problem never replaces the
        // bytes already read.
        runCatching { file.delete() }
        // A zero-length file is treated as a failure, and the message names documentId.
        if (bytes.isEmpty()) {
            cont.resumeWithException(IllegalStateException("Signed document $documentId is empty"))
        } else {
            cont.resume(bytes)
        }
    }
}
