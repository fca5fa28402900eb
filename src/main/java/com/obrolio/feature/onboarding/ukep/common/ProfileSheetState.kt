package com.obrolio.feature.onboarding.ukep.common

/**
 * Лист подтверждения профиля КриптоКлюча перед созданием ключа: строка QR из инициализации и
 * имена профиля, которые вводит человек; идёт ли регистрация и её ошибка.
 */
data class ProfileSheetState(
    val initQr: String,
    val alias: String = "",
    val displayName: String = "",
    val deviceName: String = "",
    val isSubmitting: Boolean = false,
    val error: String? = null,
)
