/*
 * Describes one name part: its oid and name, whether it is required, its order and an optional
 * value.
 */
package com.obrolio.core.data.cryptokey

data class CryptoKeyNameComponent(
    val oid: String?,
    val name: String?,
    val isRequired: Boolean,
    val order: Int,
    val value: String?,
)
