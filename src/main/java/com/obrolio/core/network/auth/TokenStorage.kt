package com.obrolio.core.network.auth

/** The session's access and refresh tokens. */
interface TokenStorage {
    val accessToken: String?
    val refreshToken: String?

    fun save(accessToken: String, refreshToken: String)

    fun clear()
}
