/*
 * Pairs an error identifier string with a message string, both non-null.
 */
package com.obrolio.core.network.auth.dto

data class ApiErrorDto(
    val error: String,
    val message: String,
)
