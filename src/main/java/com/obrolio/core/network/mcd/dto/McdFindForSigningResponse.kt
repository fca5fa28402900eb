/*
 * Result of findForSigning; mcd is null when the response carries no item.
 */
package com.obrolio.core.network.mcd.dto

data class McdFindForSigningResponse(
    val mcd: McdItemDto?,
)
