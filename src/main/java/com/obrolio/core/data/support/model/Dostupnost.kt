/*
 * Carries support availability: an online flag, a message and an optional schedule, which may be
 * null.
 */
package com.obrolio.core.data.support.model

data class Dostupnost(
    val online: Boolean,
    val soobshchenie: String,
    val raspisanie: Raspisanie?,
)
