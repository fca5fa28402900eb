/*
 * Holds a schedule: a timezone, weekday numbers, and start and end strings.
 */
package com.obrolio.core.data.support.model

data class Raspisanie(
    val timezone: String,
    val weekdays: List<Int>,
    val start: String,
    val end: String,
)
