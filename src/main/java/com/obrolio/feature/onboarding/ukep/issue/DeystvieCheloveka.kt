/*
 * Actions the error screen can recommend, each mapped to its own buttons and title.
 */
package com.obrolio.feature.onboarding.ukep.issue

enum class DeystvieCheloveka {
    OBNOVIT_QR,
    SBROS_PRIVYAZKI,
    ISPRAVIT_ANKETU,
    PRODOLZHIT,
    PODDERZHKA,
}
