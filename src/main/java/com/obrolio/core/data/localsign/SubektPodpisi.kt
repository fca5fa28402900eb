package com.obrolio.core.data.localsign

/** Субъект подписи, определяемый ИНН в профиле. */
enum class SubektPodpisi {
    Organizatsiya,
    Predprinimatel;

    /**
     * Anything that is not Organizatsiya counts as Predprinimatel.
     */
    val organizatsiya: Boolean get() = this == Organizatsiya
}
