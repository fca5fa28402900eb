package com.obrolio.feature.main.documents

/** Тон пилюли стадии. */
enum class TonStadii { Pogruzka, Razgruzka, VPuti, Gotovo, Otkaz, Nuzhno }
