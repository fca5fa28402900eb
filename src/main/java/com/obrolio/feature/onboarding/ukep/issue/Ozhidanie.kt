package com.obrolio.feature.onboarding.ukep.issue

/** Насколько затянулось ожидание. */
enum class Ozhidanie { NORMA, ZATYANULOS, DOLGO }
