package com.obrolio.core.data.notifications.model

/**
 * Domain-модель уведомления. [entityId] — id связанной сущности
 * или null, если бэкенд его не прислал.
 */
data class AppNotification(
    val id: String,
    val kind: NotificationKind,
    val title: String,
    val body: String,
    val entityId: String?,
    val isRead: Boolean,
    val createdAt: String?,
)
