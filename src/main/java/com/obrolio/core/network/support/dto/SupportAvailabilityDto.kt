/*
 * Groups an online flag, a message and a schedule, each nullable, so any may be missing.
 */
package com.obrolio.core.network.support.dto

data class SupportAvailabilityDto(
    val online: Boolean?,
    val message: String?,
    val schedule: SupportScheduleDto?,
)
