/*
 * Business entry in the context response, where every field is nullable and defaults to null.
 */
package com.obrolio.core.network.context.dto

data class MeBusinessDto(
    val inn: String? = null,
    val name: String? = null,
    val kind: String? = null,
    val source: String? = null,
)
