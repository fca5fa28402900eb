package com.obrolio.feature.main.profile

import com.obrolio.core.data.localsign.LocalCertificate
import com.obrolio.core.data.localsign.toDisplay
import com.obrolio.core.data.onboarding.model.OnboardingPersona
import com.obrolio.core.data.onboarding.model.vladeetBiznesom

/** Переставляет дату вида ГГГГ-ММ-ДД в ДД.ММ.ГГГГ; null даёт пустую строку, короткие и пустые строки остаются как есть. */
internal fun formatDate(raw: String?): String =
    if (raw == null || raw.isBlank() || raw.length < 10) raw.orEmpty()
    else "${raw.substring(8, 10)}.${raw.substring(5, 7)}.${raw.substring(0, 4)}"

/** Владеет ли персона бизнесом. */
internal fun OnboardingPersona.isBusiness(): Boolean = vladeetBiznesom()

/**
 * Роль для чипа профиля. Без выбранной персоны роль выводится из длины ИНН.
 */
fun OnboardingPersona?.personaChip(inn: String): String = when (this) {
    // Entrepreneur with a 10-digit INN shows "Перевозчик"; any other length shows "ИП".
    OnboardingPersona.Director -> "Руководитель"
    OnboardingPersona.Driver -> "Водитель"
    OnboardingPersona.Entrepreneur ->
        if (inn.length == 10) "Перевозчик" else "ИП"
    // Without a persona, a 10-digit INN means "Руководитель" and a 12-digit one "ИП"; any other
    // length gives an empty chip.
    null -> when (inn.length) { 10 -> "Руководитель"; 12 -> "ИП"; else -> "" }
}

/** Сравнивает ФИО без учёта регистра и лишних пробелов; пустое привязанное значение совпадает с любым. */
internal fun String.sameOwnerAs(bound: String): Boolean =
    if (bound.norm().isBlank()) true else norm() == bound.norm()

/**
 * Collapses whitespace runs and lowercases, so "  Иванов   Иван " becomes "иванов иван".
 */
private fun String.norm(): String =
    trim().lowercase().split(Regex("\\s+")).joinToString(" ")

/**
 * The algorithm label is a fixed string and does not come from the certificate.
 */
internal fun LocalCertificate.toUi(): CertificateInfo {
    val display = toDisplay()
    return CertificateInfo(
        owner = display.owner,
        authority = display.authority,
        serialNumber = display.serialNumber,
        algorithm = "КриптоПро CSP",
        validFrom = display.validFrom,
        validTo = display.validTo,
        isActive = display.active,
    )
}
