package com.obrolio.core.data.onboarding.model

/**
 * Сегмент пользователя. [wireValue] — его строковое представление,
 * [Companion.fromWire] разбирает его обратно.
 */
enum class OnboardingPersona(val wireValue: String) {
    Driver("driver"),
    Entrepreneur("entrepreneur"),
    Director("director"),
    ;

    companion object {
        /**
         * Null or unknown values give null, not an exception; a null persona still counts as
         * managing EDO, but not as owning a business.
         */
        fun fromWire(value: String?): OnboardingPersona? = entries.firstOrNull { it.wireValue == value }
    }
}

/** Управляет ли пользователь ЭДО (все, кроме водителя). */
fun OnboardingPersona?.upravlyaetEdo(): Boolean = this != OnboardingPersona.Driver

/**
 * Владеет ли пользователь бизнесом: предприниматель или руководитель.
 */
fun OnboardingPersona?.vladeetBiznesom(): Boolean =
    this == OnboardingPersona.Entrepreneur || this == OnboardingPersona.Director
