/*
 * One operator connection: status, identity fields, and sync error and success timestamps held as
 * unparsed strings; all fields nullable, defaulting to null.
 */
package com.obrolio.core.network.edo.dto

data class EdoConnectionDto(
    val operator: String? = null,
    val status: String? = null,
    val subscriberId: String? = null,
    val companyName: String? = null,
    val message: String? = null,
    val inn: String? = null,
    val updatedAt: String? = null,
    val syncErrorCode: String? = null,
    val syncErrorAt: String? = null,
    val lastSyncOkAt: String? = null,
)
