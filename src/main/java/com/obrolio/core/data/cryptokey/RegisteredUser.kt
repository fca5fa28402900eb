package com.obrolio.core.data.cryptokey

/** Result of registration/authorization. */
data class RegisteredUser(
    val userId: String?,
    val name: String?,
    val alias: String?,
    val isReadyToSign: Boolean,
    val statusName: String?,
)
