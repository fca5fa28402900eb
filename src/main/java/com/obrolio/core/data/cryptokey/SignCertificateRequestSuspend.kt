/*
 * Turns the SDK's callback-based certificate request signing into a suspend call that waits until
 * SignCertificateRequestResultCallback resumes it with a CryptoKeyCertificateSummary; the request
 * is signed with keys from the local generic key source.
 */
package com.obrolio.core.data.cryptokey

import android.app.Activity
import ru.cytatix.ckey.sdk.v1.BaseCertificatesManagerNonQual
import ru.cytatix.ckey.sdk.v1.Certificate
import ru.cytatix.ckey.sdk.v1.KeysSourceIdentifier
import ru.cytatix.ckey.sdk.v1.User
import kotlin.coroutines.suspendCoroutine

/**
 * The continuation and logger go to the result callback, which is the only code that can resume
 * this call; if it never fires the coroutine stays suspended, and resuming twice throws
 * IllegalStateException.
 */
internal suspend fun signCertificateRequestSuspend(
    activity: Activity,
    user: User,
    certRequest: Certificate,
    logger: RealCryptoKeySdkGateway,
): CryptoKeyCertificateSummary = suspendCoroutine { cont ->
    BaseCertificatesManagerNonQual.signCertificateRequest(
        activity,
        user,
        certRequest,
        KeysSourceIdentifier.localGeneric,
        SignCertificateRequestResultCallback(cont, logger),
    )
}
