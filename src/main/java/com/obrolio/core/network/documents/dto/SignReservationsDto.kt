/*
 * Holds four optional text fields, each null unless given, so any subset can be filled.
 */
package com.obrolio.core.network.documents.dto

data class SignReservationsDto(
    val cargoState: String? = null,
    val mass: String? = null,
    val places: String? = null,
    val unloading: String? = null
)
