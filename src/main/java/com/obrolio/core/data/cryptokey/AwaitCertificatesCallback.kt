/*
 * Bridges the SDK's certificate network callback to a suspended coroutine: each handler resumes
 * the held continuation once, either with the certificates or with an exception.
 */
package com.obrolio.core.data.cryptokey

import java.io.IOException
import ru.cytatix.ckey.sdk.v1.Certificate
import ru.cytatix.ckey.sdk.v1.utils.CertificatesNetworkCallback
import ru.cytatix.ckey.sdk.v1.utils.NetworkError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** CKey — resumes with the certificates as a list; a network error becomes an [IOException]. */
internal class AwaitCertificatesCallback(
    private val cont: Continuation<List<Certificate>>,
) : CertificatesNetworkCallback {
    override fun error(error: NetworkError) {
        // The network error's message becomes the IOException message, so callers handle network
        // failures as ordinary I/O errors.
        cont.resumeWithException(IOException(error.message))
    }

    override fun success(certificates: Array<Certificate>) {
        // The array is copied into a List before resuming.
        cont.resume(certificates.toList())
    }
}
