package com.obrolio.feature.onboarding.ukep.common

// What is being signed.
enum class SignTarget { STATEMENT, INTRO }
