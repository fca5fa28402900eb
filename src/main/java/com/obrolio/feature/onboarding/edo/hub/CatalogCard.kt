package com.obrolio.feature.onboarding.edo.hub

/**
 * Карточка каталога: код, название, подсказка и причина недоступности.
 */
data class CatalogCard(
    val code: String,
    val name: String,
    val hint: String,
    val disabled: Boolean,
    val disabledReason: String,
)
