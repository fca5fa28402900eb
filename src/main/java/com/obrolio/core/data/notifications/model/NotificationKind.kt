/*
 * Enumerates notification kinds; toNotificationKind maps raw type strings onto these,
 * case-insensitively, falling back to Unknown.
 */
package com.obrolio.core.data.notifications.model

/**
 * Тип уведомления. Всё неизвестное → [Unknown].
 */
enum class NotificationKind {
    /**
     * Also covers the "document_new" alias.
     */
    DocumentReceived,
    DocumentSigned,
    DocumentRefused,
    DocumentAssigned,
    McdAttached,
    /**
     * Also covers the "mcd_expired" alias.
     */
    McdExpiring,
    McdRevoked,
    PackageExpiring,
    SupportMessage,
    SupportClosed,
    System,
    Unknown,
}
