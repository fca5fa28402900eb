/*
 * Holds one document's list-view data as an immutable value: number, type, status, parties with
 * their INNs, addresses and a pending action.
 */
package com.obrolio.core.data.documents.model

/**
 * Omitted optional fields fall back to empty strings, null or PendingAction.None, and equality
 * compares every field.
 */
data class DocumentSummary(
    val id: String,
    val number: String,
    val type: String,
    val status: DocumentStatus,
    val senderName: String,
    val senderInn: String,
    val receiverName: String,
    val receiverInn: String,
    // Перевозчик; пусто, если данных нет.
    val carrierName: String = "",
    val carrierInn: String = "",
    val updatedAt: String?,
    val edoOperator: String?,
    val hasAttachedMcd: Boolean,
    val requiresSign: Boolean,
    val unloadingAddress: String = "",
    val loadingAddress: String = "",
    val waybillDate: String? = null,
    val pendingAction: PendingAction = PendingAction.None,
)
