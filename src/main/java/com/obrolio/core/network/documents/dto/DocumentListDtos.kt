package com.obrolio.core.network.documents.dto

/** One page of the list; a null or blank [nextCursor] ends paging. */
data class DocumentListResponse(
    val documents: List<DocumentItemDto>?,
    val nextCursor: String?,
)

/** A list entry; every field may be missing, an entry without id is dropped. */
data class DocumentItemDto(
    val id: String?,
    val number: String?,
    val type: String?,
    val status: String?,
    val senderName: String?,
    val senderInn: String?,
    val receiverName: String?,
    val receiverInn: String?,
    val carrierName: String?,
    val carrierInn: String?,
    val updatedAt: String?,
    val edoOperator: String?,
    val hasAttachedMcd: Boolean?,
    val requiresSign: Boolean?,
    val unloadingAddress: String?,
    val loadingAddress: String?,
    val waybillDate: String?,
    val pendingAction: String?,
)

/** Counters per group; a missing counter counts as zero. */
data class DocumentCountsResponse(
    val needSign: Int?,
    val inProgress: Int?,
    val signed: Int?,
    val signedWithReservations: Int?,
    val refused: Int?,
    val total: Int?,
    val needT2: Int?,
    val needT4: Int?,
    val today: Int?,
    val done: Int?,
)

data class DocumentFileDto(
    val id: String?,
    val kind: String?,
    val filename: String?,
    val downloadUrl: String?,
)
