/*
 * Booking inside a certificate application, where missing strings default to empty and bookedAt to
 * null.
 */
package com.obrolio.core.network.context.dto

data class MeCaBookingDto(
    val officeId: String = "",
    val provider: String = "",
    val slot: String = "",
    val bookedAt: String? = null,
)
