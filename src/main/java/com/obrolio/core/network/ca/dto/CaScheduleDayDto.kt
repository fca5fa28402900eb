/*
 * One schedule date with its slot strings; either may be null.
 */
package com.obrolio.core.network.ca.dto

data class CaScheduleDayDto(
    val date: String?,
    val slots: List<String>?,
)
