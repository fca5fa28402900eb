/*
 * Groups an office with its days of slots and schedule details.
 */
package com.obrolio.core.data.ca.model

data class CaSchedule(
    val office: CaOffice,
    val address: String,
    val timezoneMinutes: Int,
    val information: String,
    val days: List<CaDay>,
    val partial: Boolean,
) {
    /**
     * False when days is empty or every day's slot list is empty.
     */
    val hasSlots: Boolean get() = days.any { it.slots.isNotEmpty() }
}
