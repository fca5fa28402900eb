package com.obrolio.core.data.ca.model

/** Вход в запись: офис и выбранный слот. */
data class CaBooking(val officeId: String, val slot: String)
