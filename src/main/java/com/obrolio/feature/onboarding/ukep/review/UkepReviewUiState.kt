package com.obrolio.feature.onboarding.ukep.review

/**
 * Сведения сертификата для вывода строками «ключ – значение».
 * Владелец, ИНН и организация берутся из профиля онбординга; технические
 * реквизиты сертификата — фиксированные значения.
 *
 * @property owner Владелец (CN) — ФИО из профиля.
 * @property snils СНИЛС владельца.
 * @property innOrg ИНН организации (ЮЛ).
 * @property organization Организация (O).
 * @property email Email владельца.
 * @property issuerCa Удостоверяющий центр.
 * @property provider Провайдер (крипто-провайдер).
 * @property type Тип сертификата.
 * @property algorithm Алгоритм подписи.
 * @property validity Срок действия.
 */
public data class UkepReviewUiState(
    val owner: String,
    val snils: String,
    val innOrg: String,
    val organization: String,
    val email: String,
    val issuerCa: String,
    val provider: String,
    val type: String,
    val algorithm: String,
    val validity: String,
)
