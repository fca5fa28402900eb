/*
 * Legal address as six required strings, from postal index down to house.
 */
package com.obrolio.core.network.sign.dto

data class LegalAddress(
    val index: String,
    val region: String,
    val settlement: String,
    val city: String,
    val street: String,
    val house: String,
)
