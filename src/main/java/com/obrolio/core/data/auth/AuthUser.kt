/*
 * Holds a user's identifier and phone number as two plain strings.
 */
package com.obrolio.core.data.auth

data class AuthUser(
    val id: String,
    val phone: String,
)
