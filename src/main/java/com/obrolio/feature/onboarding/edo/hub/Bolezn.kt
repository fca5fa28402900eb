package com.obrolio.feature.onboarding.edo.hub

/**
 * Описание проблемы: заголовок, что сделать и нужна ли повторная авторизация.
 */
data class Bolezn(
    val zagolovok: String,
    val deystvie: String,
    val pereavtorizatsiya: Boolean,
)
