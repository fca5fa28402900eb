/*
 * Fetches certificates through the SDK and reduces them to the id of one signing certificate
 * chosen by the gateway for the held user. The coroutine resumes with that id, with null when none
 * is picked, or with an IOException on network failure.
 */
package com.obrolio.core.data.cryptokey

import java.io.IOException
import ru.cytatix.ckey.sdk.v1.Certificate
import ru.cytatix.ckey.sdk.v1.User
import ru.cytatix.ckey.sdk.v1.utils.CertificatesNetworkCallback
import ru.cytatix.ckey.sdk.v1.utils.NetworkError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class DefaultCertificateIdCallback(
    private val cont: Continuation<String?>,
    private val gateway: RealCryptoKeySdkGateway,
    private val user: User,
) : CertificatesNetworkCallback {
    override fun error(error: NetworkError) {
        cont.resumeWithException(IOException(error.message))
    }

    override fun success(certificates: Array<Certificate>) {
        // The gateway and user are kept only to pass here, so the choice rule lives in
        // pickSigningCertificate.
        val preferred = gateway.pickSigningCertificate(user, certificates)
        cont.resume(preferred?.certificateId)
    }
}
