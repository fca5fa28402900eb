/*
 * Completes a suspended certificate listing: each SDK certificate is mapped through the gateway's
 * toSummary, keeping array order, and a network error resumes the caller with an IOException
 * carrying the SDK message.
 */
package com.obrolio.core.data.cryptokey

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import ru.cytatix.ckey.sdk.v1.Certificate
import ru.cytatix.ckey.sdk.v1.utils.CertificatesNetworkCallback
import ru.cytatix.ckey.sdk.v1.utils.NetworkError

class ListCertificatesCallback(
    private val cont: Continuation<List<CryptoKeyCertificateSummary>>,
    private val gateway: RealCryptoKeySdkGateway,
) : CertificatesNetworkCallback {
    override fun success(certificates: Array<Certificate>) {
        // An empty array resumes with an empty list, not an error.
        cont.resumeWith(Result.success(certificates.map { gateway.toSummary(it) }))
    }

    override fun error(error: NetworkError) {
        cont.resumeWithException(IOException(error.message))
    }
}
