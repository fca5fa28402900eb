package com.obrolio.feature.onboarding.ukep.issue

import com.obrolio.core.data.localsign.LocalCertificate
import com.obrolio.core.data.localsign.LocalSignGateway

/** Чтение сертификатов в фоне; пустой или пробельный PIN
 *  передаётся как null. */
internal suspend fun readCertificatesResult(
    gateway: LocalSignGateway,
    pin: String?,
): Result<List<LocalCertificate>> {
    // Whitespace-only input becomes null, so the gateway gets either null or non-blank text.
    val pinArg = pin?.takeIf { it.isNotBlank() }
    return gateway.listCertificates(pinArg)
}
