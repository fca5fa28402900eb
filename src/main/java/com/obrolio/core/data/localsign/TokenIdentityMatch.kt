package com.obrolio.core.data.localsign

import com.obrolio.core.data.onboarding.model.OnboardingPersona
import java.time.Instant

/**
 * Сверка сертификата токена с профилем клиента. Не криптография, без Android,
 * детерминированная функция.
 */
object TokenIdentityMatch {

    /**
     * Сверяем сертификат с профилем по значению ИНН:
     *
     * - сначала сроки действия: Expired / NotYetValid;
     * - org-субъект (10 цифр): берём ИНН ЮЛ из сертификата (если его нет — ИНН);
     * - ip-субъект (12 цифр): берём ИНН из сертификата;
     * - если ИНН сертификата не той длины -> PhysicalPersonForBusiness;
     * - иначе сравниваем с ИНН профиля: Ok / InnMismatch.
     */
    fun check(
        certificate: LocalCertificate,
        display: CertificateDisplayInfo,
        persona: OnboardingPersona,
        profileInn: String,
        now: Instant,
    ): TokenMatchResult {
        val subjekt = subektPodpisi(persona, profileInn)

        // For an organization, the legal-entity INN takes precedence. A value with no digits
        // becomes null.
        val tokenInn = (if (subjekt.organizatsiya) {
            // Для организации берём ИНН ЮЛ, при его отсутствии — ИНН.
            display.innUl ?: display.inn
        } else {
            display.inn
        })?.filter(Char::isDigit)?.takeIf { it.isNotBlank() }

        // Сначала сроки действия — они не зависят от владельца.
        val now2 = now
        // Validity is checked before identity, so a wrong-owner certificate that has expired
        // reports Expired. Instants equal to notBefore or notAfter still pass.
        if (now2.isAfter(certificate.notAfter)) return TokenMatchResult(TokenMatchVerdict.Expired, tokenInn)
        if (now2.isBefore(certificate.notBefore)) return TokenMatchResult(TokenMatchVerdict.NotYetValid, tokenInn)

        val expectedLen = if (subjekt.organizatsiya) 10 else 12
        // A 12-digit INN checked for an organization ends here, not at InnMismatch.
        if (tokenInn == null || tokenInn.length != expectedLen) {
            return TokenMatchResult(TokenMatchVerdict.PhysicalPersonForBusiness, tokenInn)
        }
        val profileInnDigits = profileInn.filter(Char::isDigit)
        // Only digits are compared, so profile "1234 567890" matches token "1234567890".
        if (tokenInn != profileInnDigits) return TokenMatchResult(TokenMatchVerdict.InnMismatch, tokenInn)
        return TokenMatchResult(TokenMatchVerdict.Ok, tokenInn)
    }
}
