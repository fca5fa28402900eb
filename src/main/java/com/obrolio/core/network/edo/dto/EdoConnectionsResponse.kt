/*
 * Wraps an optional connections list, left null when the payload omits it.
 */
package com.obrolio.core.network.edo.dto

data class EdoConnectionsResponse(
    val connections: List<EdoConnectionDto>? = null
)
