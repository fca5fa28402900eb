/*
 * Lists the operator-card actions; a tapped value goes with its row to onDver.
 */
package com.obrolio.feature.onboarding.edo.hub

/**
 * Действия («двери») карточки ЭДО.
 */
enum class Dver {
    KonturVkhod,
    KonturZanovo,
    ZavestiKabinetDiadok,
    Podklyuchit,
    PodklyuchitNaydennyy,
    PovtoritZayavku,

    KorusVkhod,
    KorusPismo,
    SbisKlyuch,
    SbisSayt,

    Otklyuchit,
}
