package com.obrolio.core.network.documents.dto

/**
 * Расширенный DTO документа. Содержит, включая:
 * - reservations как строку
 * - files[] - список прикреплённых файлов
 * - history[] - история действий
 * - refusalReason - причина отказа
 */
data class DocumentFullResponse(
    val id: String?,
    val number: String?,
    val type: String?,
    val status: String?,
    val senderInn: String?,
    val senderName: String?,
    val receiverInn: String?,
    val receiverName: String?,
    val driverName: String?,
    val driverPhone: String?,
    val vehiclePlate: String?,
    val routeFrom: String?,
    val routeTo: String?,
    val cargoName: String?,
    val edoOperator: String?,
    val waybillDate: String?,
    val updatedAt: String?,
    val createdAt: String?,
    val reservations: String?,
    /** Причина отказа */
    val refusalReason: String?,
    /** Прикреплённые файлы */
    val files: List<DocumentFileDto>?,
    /** История действий */
    val history: List<DocumentHistoryDto>?
)
