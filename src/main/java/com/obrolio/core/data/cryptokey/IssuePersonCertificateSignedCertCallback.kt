/*
 * Adapts the SDK sign-request callback to a continuation: success resumes with the raw signed
 * certificate, and each error resumes with an exception that is thrown to the suspended caller;
 * resuming the same continuation a second time would throw.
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

/** Resumes [cont] with the certificate signed by `signCertificateRequest`. */
class IssuePersonCertificateSignedCertCallback(
    private val cont: Continuation<Certificate>,
) : SignCertificateRequestCallback {
    /**
     * The user and key source arguments are dropped; only the certificate reaches the caller.
     */
    override fun success(user: User, certificate: Certificate, keysSource: KeysSource) {
        cont.resumeWith(Result.success(certificate))
    }

    override fun error(error: Error, keysSource: KeysSource) {
        // SDK errors become IllegalStateException carrying type and message, which keeps them
        // apart from network failures, which become IOException.
        cont.resumeWithException(IllegalStateException("SDK error (${error.type}): ${error.message}"))
    }

    override fun error(error: NetworkError, keysSource: KeysSource) {
        cont.resumeWithException(IOException(error.message))
    }
}
