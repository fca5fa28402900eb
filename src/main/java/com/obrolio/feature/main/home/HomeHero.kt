/*
 * Sealed set of hero states, so an exhaustive when over HomeHero has to handle Trip, Sign, Blocked
 * and AllDone.
 */
package com.obrolio.feature.main.home

sealed interface HomeHero {
    data class Trip(
        val documentId: String,
        val route: String,
        val detail: String,
        val number: String?,
        val hasQr: Boolean,
    ) : HomeHero

    data class Sign(
        val documentId: String,
        val title: String,
        val detail: String,
    ) : HomeHero

    /**
     * actionLabel and action both default to null and are set independently, so either one can be
     * present without the other.
     */
    data class Blocked(
        val title: String,
        val detail: String,
        val actionLabel: String? = null,
        val action: HeroAction? = null,
    ) : HomeHero

    data object AllDone : HomeHero
}
