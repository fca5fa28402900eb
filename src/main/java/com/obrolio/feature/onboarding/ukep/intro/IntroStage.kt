package com.obrolio.feature.onboarding.ukep.intro

/** Стадии экрана ознакомления. */
enum class IntroStage { Loading, Ready, Submitting, Done, Failed }
