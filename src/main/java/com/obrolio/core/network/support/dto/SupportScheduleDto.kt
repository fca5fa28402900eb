/*
 * A support schedule as plain data in which every field, including the weekday number list, may be
 * null.
 */
package com.obrolio.core.network.support.dto

data class SupportScheduleDto(
    val timezone: String?,
    val weekdays: List<Int>?,
    val start: String?,
    val end: String?
)
