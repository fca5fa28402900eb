/*
 * Holds one policy record; name and caType may be null, and collections use read-only interface
 * types.
 */
package com.obrolio.core.data.cryptokey

data class CryptoKeyCaPolicy(
    val id: Int,
    val name: String?,
    val caType: String?,
    val isActive: Boolean,
    val allowUserMode: Boolean,
    val nameComponents: List<CryptoKeyNameComponent>,
    val ekuTemplates: Map<String, List<String>>,
    val templateNames: List<String>,
)
