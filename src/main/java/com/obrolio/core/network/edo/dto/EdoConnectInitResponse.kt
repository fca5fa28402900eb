/*
 * Result shape shared by connect init, credentials and SBIS certificate completion.
 */
package com.obrolio.core.network.edo.dto

data class EdoConnectInitResponse(
    val operator: String? = null,
    val status: String? = null,
    val subscriberId: String? = null,
    val message: String? = null,
)
