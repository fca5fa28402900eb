/*
 * Immutable item record: identifiers, principal, a list of powers, an McdStatus, and validity
 * bounds as nullable strings.
 */
package com.obrolio.core.data.mcd.model

data class McdItem(
    val id: String,
    val number: String,
    val principal: String,
    val principalInn: String,
    val powers: List<String>,
    val status: McdStatus,
    val validFrom: String?,
    val validUntil: String?,
)
