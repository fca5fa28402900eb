/*
 * Carries operator, inn, login and password; all four are required strings.
 */
package com.obrolio.core.network.edo.dto

data class EdoCredentialsRequest(
    val operator: String,
    val inn: String,
    val login: String,
    val password: String,
)
