/*
 * Request body for book: application id plus office id and slot strings.
 */
package com.obrolio.core.network.ca.dto

data class CaBookingRequestDto(
    val applicationId: Long,
    val officeId: String,
    val slot: String,
)
