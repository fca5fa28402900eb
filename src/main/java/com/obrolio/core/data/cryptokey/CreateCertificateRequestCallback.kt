/*
 * Adapts the SDK certificate callback to a coroutine. A returned certificate resumes the caller
 * with the gateway's summary of it, while a network error fails the call.
 */
package com.obrolio.core.data.cryptokey

import java.io.IOException

import ru.cytatix.ckey.sdk.v1.Certificate
import ru.cytatix.ckey.sdk.v1.utils.CertificateNetworkCallback
import ru.cytatix.ckey.sdk.v1.utils.NetworkError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CreateCertificateRequestCallback(
    private val cont: Continuation<CryptoKeyCertificateSummary>,
    private val gateway: RealCryptoKeySdkGateway,
) : CertificateNetworkCallback {

    override fun success(cert: Certificate) {
        cont.resume(gateway.toSummary(cert))
    }

    /**
     * Wrapping the error in IOException makes the network failure throw at the suspended call
     * site.
     */
    override fun error(ne: NetworkError) {
        cont.resumeWithException(IOException(ne.message))
    }
}
