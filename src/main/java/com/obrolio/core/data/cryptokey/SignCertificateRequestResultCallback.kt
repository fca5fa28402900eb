/*
 * Completes a suspended certificate-request signing with a summary: on success the signed
 * certificate passes through the gateway's toSummary, while SDK errors resume with
 * IllegalStateException and network errors with IOException.
 */
package com.obrolio.core.data.cryptokey

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import ru.cytatix.ckey.sdk.v1.Certificate
import ru.cytatix.ckey.sdk.v1.KeysSource
import ru.cytatix.ckey.sdk.v1.User
import ru.cytatix.ckey.sdk.v1.utils.Error
import ru.cytatix.ckey.sdk.v1.utils.NetworkError
import ru.cytatix.ckey.sdk.v1.utils.SignCertificateRequestCallback

class SignCertificateRequestResultCallback(
    private val cont: Continuation<CryptoKeyCertificateSummary>,
    private val gateway: RealCryptoKeySdkGateway,
) : SignCertificateRequestCallback {
    override fun success(user: User, certificate: Certificate, keysSource: KeysSource) {
        // Unlike IssuePersonCertificateSignedCertCallback, the caller receives only the summary;
        // the raw certificate, user and key source are not passed on.
        cont.resumeWith(Result.success(gateway.toSummary(certificate)))
    }

    /**
     * The key source is ignored here; only the error type and message reach the exception.
     */
    override fun error(error: Error, keysSource: KeysSource) {
        cont.resumeWithException(IllegalStateException("SDK error (${error.type}): ${error.message}"))
    }

    override fun error(error: NetworkError, keysSource: KeysSource) {
        cont.resumeWithException(IOException(error.message))
    }
}
