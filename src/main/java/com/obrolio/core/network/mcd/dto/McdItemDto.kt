package com.obrolio.core.network.mcd.dto

/**
 * Every field is nullable, so callers must check each before use.
 */
data class McdItemDto(
    val id: String?,
    val number: String?,
    val powers: List<String>?,   // массив строк или null
    val principal: String?,
    val principalInn: String?,
    val status: String?,
    val validFrom: String?,
    val validUntil: String?      // может быть null
)
