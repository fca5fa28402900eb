/*
 * One chosen operator, saved by code and name inside the pending connect request.
 */
package com.obrolio.core.data.edo

data class EdoOperatorChoice(
    val code: String,
    val name: String,
)
