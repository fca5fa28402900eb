package com.obrolio.feature.onboarding.ukep.issue

/** Насколько затянулось ожидание. */
internal enum class Ozhidanie { NORMA, ZATYANULOS, DOLGO }
