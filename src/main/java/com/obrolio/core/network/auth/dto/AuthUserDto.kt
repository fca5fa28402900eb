/*
 * Identifies a user by id and phone, both required non-null strings.
 */
package com.obrolio.core.network.auth.dto

data class AuthUserDto(
    val id: String,
    val phone: String,
)
