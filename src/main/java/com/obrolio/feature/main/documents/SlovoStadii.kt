package com.obrolio.feature.main.documents

/** Слово стадии и его тон. */
data class SlovoStadii(val tekst: String, val ton: TonStadii)
