/*
 * Response from book; both fields are nullable and may be absent.
 */
package com.obrolio.core.network.ca.dto

data class CaBookingResponseDto(
    val officeId: String?,
    val slot: String?,
)
