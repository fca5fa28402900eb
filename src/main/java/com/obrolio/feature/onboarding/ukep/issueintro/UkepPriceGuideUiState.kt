package com.obrolio.feature.onboarding.ukep.issueintro

/**
 * Стоимость выпуска УКЭП и доступность оплаты:
 *  - `loading` — идёт загрузка;
 *  - `alreadyPaid` — есть доступные кредиты УКЭП;
 *  - `paymentEnabled` — оплата включена;
 *  - `priceRub` — цена за штуку; null, если цены нет.
 */
data class UkepPriceGuideUiState(
    val loading: Boolean = true,
    val priceRub: Long? = null,
    val alreadyPaid: Boolean = false,
    val paymentEnabled: Boolean = false,
    /** Цену получить не удалось (ошибка запроса). */
    val priceUnavailable: Boolean = false,
)
