package com.obrolio.feature.onboarding.ukep.intro

/** Стадии экрана ознакомления. */
internal enum class IntroStage { Loading, Ready, Submitting, Done, Failed }
