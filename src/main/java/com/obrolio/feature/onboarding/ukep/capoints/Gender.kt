package com.obrolio.feature.onboarding.ukep.capoints

/** Пол: код и подпись для формы. */
enum class Gender(val code: String, val label: String) {
    /**
     * Declaration order fixes each entry's ordinal and the order entries returns.
     */
    Male("M", "Мужской"),
    Female("F", "Женский"),
}
