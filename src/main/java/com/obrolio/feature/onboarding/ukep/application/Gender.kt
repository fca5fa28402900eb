/*
 * Pairs each of the two genders with a one-letter code and a display label.
 */
package com.obrolio.feature.onboarding.ukep.application

enum class Gender(val code: String, val label: String) {
    Male("M", "Мужской"),
    Female("F", "Женский"),
}
