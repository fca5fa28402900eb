/*
 * Holds one document's full record: parties, driver, vehicle, route, cargo, status, string
 * timestamps, attached files and history entries.
 */
package com.obrolio.core.data.documents.model

/**
 * reservations, refusalReason and offlineCachedAt default to null and may be omitted; files and
 * history have no default and must be passed.
 */
data class DocumentDetail(
    val id: String,
    val number: String,
    val type: String,
    val status: DocumentStatus,
    val senderName: String,
    val senderInn: String,
    val receiverName: String,
    val receiverInn: String,
    val driverName: String,
    val driverPhone: String,
    val vehiclePlate: String,
    val routeFrom: String,
    val routeTo: String,
    val cargoName: String,
    val edoOperator: String?,
    val waybillDate: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val reservations: String? = null,
    val refusalReason: String? = null,
    val files: List<DocumentFile>,
    val history: List<DocumentHistoryEntry>,
    val offlineCachedAt: Long? = null,
)
