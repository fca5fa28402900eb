@file:JvmName("SubektPodpisiKt")

package com.obrolio.core.data.localsign

import com.obrolio.core.data.onboarding.model.OnboardingPersona

/**
 * Субъект подписи по ИНН профиля: 10 цифр — организация, 12 цифр — ИП. Если ИНН не
 * распознан, идём по `persona`: руководитель — организация, прочие — предприниматель.
 * Длина сравнивается строго.
 */
fun subektPodpisi(persona: OnboardingPersona, profileInn: String): SubektPodpisi {
    // Non-digits are dropped first, so "12 34-567890" counts as ten digits.
    val digits = profileInn.filter(Char::isDigit)
    return when (digits.length) {
        10 -> SubektPodpisi.Organizatsiya
        12 -> SubektPodpisi.Predprinimatel
        else -> if (persona == OnboardingPersona.Director) {
            SubektPodpisi.Organizatsiya
        } else {
            SubektPodpisi.Predprinimatel
        }
    }
}
