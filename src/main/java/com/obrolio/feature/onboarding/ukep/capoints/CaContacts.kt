package com.obrolio.feature.onboarding.ukep.capoints

/** Телефон для записи в виде для показа. */
internal const val CA_BOOKING_PHONE_DISPLAY = "8 800 555-01-23"

/** Тот же номер в формате для `tel:`-ссылки (звонок). */
internal const val CA_BOOKING_PHONE_TEL = "+78005550123"
