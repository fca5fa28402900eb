package com.obrolio.feature.onboarding.edo.hub

import com.obrolio.core.data.onboarding.model.UkepCertificate

/**
 * Подпись организации по сертификату. Только для активного сертификата,
 * иначе `null`.
 */
fun podpisOrganizatsii(cert: UkepCertificate?, profileInn: String): PodpisOrganizatsii? {
    if (cert == null || cert.status != "active") return null
    // Only digits are compared, so "77 01" matches "7701"; a certificate INN with no digits
    // becomes null and never makes the signature unfit.
    val innIp = cert.inn?.filter(Char::isDigit)?.takeIf(String::isNotEmpty)
    val innObrolio = profileInn.filter(Char::isDigit)
    return PodpisOrganizatsii(
        vladelets = cert.ownerFullName,
        inn = innIp,
        vydan = cert.issuerCa,
        // Не годна, только если оба ИНН известны и не совпадают.
        godna = !(innIp != null && innObrolio.isNotEmpty() && innIp != innObrolio),
    )
}
