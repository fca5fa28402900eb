package com.obrolio.feature.onboarding.ukep.capoints

/** Стадии экрана слотов. */
enum class CaSlotsStage { Loading, Ready, Empty, Unavailable, Booked, NeedApplication }
