/*
 * Asks the SDK to sign a certificate request for a user with the local generic key source,
 * suspending until IssuePersonCertificateSignedCertCallback resumes with the signed certificate or
 * an exception.
 */
package com.obrolio.core.data.cryptokey

import android.app.Activity
import ru.cytatix.ckey.sdk.v1.BaseCertificatesManagerNonQual
import ru.cytatix.ckey.sdk.v1.Certificate
import ru.cytatix.ckey.sdk.v1.KeysSourceIdentifier
import ru.cytatix.ckey.sdk.v1.User
import kotlin.coroutines.suspendCoroutine

/**
 * Only the callback resumes the continuation; if the SDK never calls back, this coroutine stays
 * suspended.
 */
internal suspend fun issuePersonCertificateSignedCert(
    activity: Activity,
    user: User,
    request: Certificate,
): Certificate = suspendCoroutine { cont ->
    BaseCertificatesManagerNonQual.signCertificateRequest(
        activity,
        user,
        request,
        KeysSourceIdentifier.localGeneric,
        IssuePersonCertificateSignedCertCallback(cont),
    )
}
