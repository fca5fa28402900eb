/*
 * Every field is nullable, so callers must handle any value being absent.
 */
package com.obrolio.core.network.cpkey.dto

data class CpkeyEndConfirmationResponse(
    val confirmed: Boolean?,
    val accessToken: String?,
    val status: String?,
    val isError: Boolean?,
    val isFinal: Boolean?,
    val expiresIn: Int?
)
