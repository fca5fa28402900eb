/*
 * Holds four free-text cargo reservation fields, all defaulting to empty strings, and can
 * summarise the filled ones.
 */
package com.obrolio.core.data.documents.model

data class CargoReservations(
    val cargoState: String = "",
    val mass: String = "",
    val places: String = "",
    val unloading: String = ""
) {
    /**
     * True only when every field is blank, including whitespace-only values.
     */
    val isEmpty: Boolean
        get() = cargoState.isBlank() && mass.isBlank() && places.isBlank() && unloading.isBlank()

    /** Non-blank fields joined with "; ". */
    fun summary(): String =
        listOf(cargoState, mass, places, unloading).filter { it.isNotBlank() }.joinToString("; ")
}
