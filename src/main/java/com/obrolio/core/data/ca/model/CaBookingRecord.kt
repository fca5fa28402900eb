package com.obrolio.core.data.ca.model

/** Запись на приём в ЦА. */
data class CaBookingRecord(
    val applicationId: Int,
    val officeId: String,
    val city: String,
    val address: String,
    val slot: String, // "yyyy-MM-dd HH:mm"
)
