/*
 * A post record with a numeric id, title and body, none of them nullable.
 */
package com.obrolio.core.network.model

data class PostDto(
    val id: Long,
    val title: String,
    val body: String
)
