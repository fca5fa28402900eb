package com.obrolio.core.data.dadata.model

/** Подсказка адреса от DaData. */
data class AddressSuggestion(
    val label: String,       // готовая строка: "117105, г Москва, ул … д N"
    val postalCode: String,  // индекс
    val regionCode: String,  // код субъекта, напр. "77" (Москва)
    val region: String,      // субъект РФ (напр. "Москва", "Московская")
    val city: String,        // населённый пункт
    val street: String,      // улица
    val house: String,       // дом
)
