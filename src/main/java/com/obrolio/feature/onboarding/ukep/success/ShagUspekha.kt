/*
 * Holds one numbered step with a heading and its body text.
 */
package com.obrolio.feature.onboarding.ukep.success

data class ShagUspekha(
    val nomer: Int,
    val zagolovok: String,
    val tekst: String,
)
