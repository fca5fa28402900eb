/*
 * Wraps the result of offices; the list itself may be null.
 */
package com.obrolio.core.network.ca.dto

data class CaOfficesResponseDto(
    val offices: List<CaOfficeDto>?,
)
