package com.obrolio.core.data.localsign

/**
 * Один сертификат с распарсенными данными и заключением
 * [TokenIdentityMatch] о соответствии субъекту подписи из профиля.
 */
data class OtsenennyySertifikat(
    val cert: LocalCertificate,
    val display: CertificateDisplayInfo,
    val verdict: TokenMatchVerdict,
    val certInn: String?,
    /** Почему сертификат не подходит (null, если подходит). */
    val prichina: String?,
) {
    /** Сертификат подходит для подписи. */
    val podkhodit: Boolean get() = verdict == TokenMatchVerdict.Ok
}
