package com.obrolio.feature.onboarding.ukep.issue

// данные клиента для карточки заявления онбординга
data class StatementCard(
    val fio: String,
    val snils: String,
    val inn: String,
    val passport: String,
    val birthDate: String,
    val address: String,
)
