/*
 * Looks up a certificate by an id that may name either the certificate or its request, optionally
 * preferring a given certificate type. It resumes a coroutine with the pick, with null when
 * nothing matches, or with an IOException on a network error.
 */
package com.obrolio.core.data.cryptokey

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ru.cytatix.ckey.sdk.v1.Certificate
import ru.cytatix.ckey.sdk.v1.utils.CertificatesNetworkCallback
import ru.cytatix.ckey.sdk.v1.utils.NetworkError

internal class FindCertificateByIdCallback(
    private val id: String,
    private val preferType: Certificate.Type?,
    private val cont: Continuation<Certificate?>,
) : CertificatesNetworkCallback {
    override fun success(certificates: Array<Certificate>) {
        // The id may be either a certificate id or a certificate request id.
        val matched = certificates.filter { c ->
            (runCatching { c.getCertificateId() }.getOrNull() == id) ||
                (runCatching { c.getCertificateRequestId() }.getOrNull() == id)
        }
        // With preferType set, a match of that type wins, otherwise the first match is used. For
        // example, matches [X of another type, Y of preferType] pick Y, while [X] alone still
        // picks X. A getType that throws counts as no type.
        val picked = if (preferType != null) {
            matched.firstOrNull { c -> runCatching { c.getType() }.getOrNull() == preferType }
                ?: matched.firstOrNull()
        } else {
            matched.firstOrNull()
        }
        cont.resume(picked)
    }

    override fun error(error: NetworkError) {
        cont.resumeWithException(IOException(error.message))
    }
}
