package com.obrolio.core.data.localsign

import com.obrolio.core.data.onboarding.model.OnboardingPersona
import com.obrolio.core.data.onboarding.model.UkepCertificate
import java.time.Instant

/**
 * Разбор сертификатов на USB-токене: какой из них подпишет документ, а какой не подходит и почему.
 *
 * Если подходящих несколько и ни один не привязан, пользователя спрашивают, а не берут первый попавшийся.
 */
object VyborSertifikata {

    /**
     * Оценивает сертификат для подписанта: вердикт, ИНН из сертификата и причина отказа.
     */
    fun otsenit(
        cert: LocalCertificate,
        persona: OnboardingPersona,
        profileInn: String,
        now: Instant,
    ): OtsenennyySertifikat {
        val display = CertificateDn.displayInfo(cert.subject, cert.issuer)
        val identichnost = TokenIdentityMatch.check(cert, display, persona, profileInn, now)
        val (verdict, certInn) = identichnost
        return OtsenennyySertifikat(
            cert,
            display,
            verdict,
            certInn,
            prichina(verdict, persona, certInn, profileInn),
        )
    }

    /**
     * Привязан ли сертификат к [privyazka]: по отпечатку, а без него — по владельцу.
     */
    fun privyazan(
        cert: LocalCertificate,
        display: CertificateDisplayInfo,
        privyazka: UkepCertificate?,
    ): Boolean {
        if (privyazka == null) return false
        val thumbprint = privyazka.thumbprintHex
        // When the binding has a thumbprint, the owner name is never consulted, even if the
        // thumbprints differ.
        if (!thumbprint.isNullOrBlank()) {
            return cert.thumbprintHex.equals(thumbprint, ignoreCase = true)
        }
        // Отпечатка в привязке нет — сверяем по владельцу.
        return display.owner.isNotBlank() &&
            display.owner.equals(privyazka.ownerFullName, ignoreCase = true)
    }

    fun razobrat(
        certs: List<LocalCertificate>,
        persona: OnboardingPersona,
        profileInn: String,
        now: Instant,
        privyazka: UkepCertificate? = null,
    ): VyborSertifikataItog {
        // Matching certificates come first, then the ones with a later notAfter. Later steps keep
        // this order: the bound search, the NuzhenVybor list and the lines in opisanieProblemy.
        val vse = certs
            .map { otsenit(it, persona, profileInn, now) }
            .sortedWith(
                compareByDescending<OtsenennyySertifikat> { it.podkhodit }
                    .thenByDescending { it.cert.notAfter },
            )
        // No certificates at all is reported as Pusto, separately from the case where none match.
        if (vse.isEmpty()) return VyborSertifikataItog.Pusto

        // Привязанный сертификат выбирается сразу, даже если подходящих несколько.
        val svoi = vse.filter { it.podkhodit }
        // Only matching certificates are checked against the binding. A bound certificate that is
        // expired or has the wrong INN is not picked here.
        val svoy = svoi.firstOrNull { privyazan(it.cert, it.display, privyazka) }
        if (svoy != null) return VyborSertifikataItog.Odin(vybran = svoy, vse = vse)

        // With no bound match, a single matching certificate is picked automatically. Three
        // matching ones give NuzhenVybor with all three.
        return when (svoi.size) {
            1 -> VyborSertifikataItog.Odin(vybran = svoi.single(), vse = vse)
            0 -> VyborSertifikataItog.NetPodkhodyashchikh(vse = vse)
            else -> VyborSertifikataItog.NuzhenVybor(podkhodyashchie = svoi, vse = vse)
        }
    }

    /**
     * Почему ни один сертификат не подошёл: первые три с причинами и подсказка, какой токен вставить.
     */
    fun opisanieProblemy(
        itog: VyborSertifikataItog.NetPodkhodyashchikh,
        persona: OnboardingPersona,
        profileInn: String = "",
    ): String {
        // At most three lines. Since nothing matches, these are the certificates with the latest
        // notAfter.
        val stroki = itog.vse.take(3).map {
            val owner = it.display.owner.ifBlank { "Сертификат" }
            val prichina = it.prichina ?: "не подходит"
            "$owner: $prichina"
        }
        val podskazka = when {
            // The organisation check runs before the Driver check, so it wins when both apply.
            subektPodpisi(persona, profileInn).organizatsiya ->
                "Вставьте токен с КЭП руководителя организации."
            persona == OnboardingPersona.Driver -> "Вставьте токен с вашей подписью."
            else -> "Вставьте токен с КЭП ИП."
        }
        return (stroki + podskazka).joinToString("\n")
    }

    /** Текст причины несовпадения. `null`, когда менять ничего не надо. */
    fun prichina(
        v: TokenMatchVerdict,
        persona: OnboardingPersona,
        certInn: String?,
        profileInn: String,
    ): String? {
        return when (v) {
            TokenMatchVerdict.Ok -> null
            TokenMatchVerdict.InnMismatch ->
                "Сертификат выдан на ИНН $certInn, а профиль — на $profileInn. Подключите свой сертификат."
            TokenMatchVerdict.PhysicalPersonForBusiness -> {
                // The same verdict gets different text depending on whether the signer is an
                // organisation.
                val business = subektPodpisi(persona, profileInn).organizatsiya
                if (business) {
                    "В сертификате ИНН физлица/ИП (12 знаков), а за организацию подписывает КЭП " +
                        "руководителя с ИНН организации (10 знаков). Если вы ИП — укажите в профиле " +
                        "свой ИНН ИП (12 знаков): этот сертификат подойдёт."
                } else {
                    "Это подпись физлица — титулы ИП ей подписывать нельзя. Нужна КЭП ИП из ФНС."
                }
            }
            TokenMatchVerdict.Expired ->
                "Срок действия истёк — этот сертификат выбрать нельзя. Продлите его в ЛК ФНС."
            TokenMatchVerdict.NotYetValid ->
                "Сертификат ещё не вступил в силу — попробуйте позже."
        }
    }
}
