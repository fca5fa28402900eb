/*
 * Response from slots: office, address, timezoneMinutes, information, days and partial flag, all
 * nullable.
 */
package com.obrolio.core.network.ca.dto

data class CaScheduleResponseDto(
    val office: CaOfficeDto?,
    val address: String?,
    val timezoneMinutes: Int?,
    val information: String?,
    val days: List<CaScheduleDayDto>?,
    val partial: Boolean?,
)
