/*
 * One inbox entry; every field is nullable, so callers must handle missing values.
 */
package com.obrolio.core.network.notifications.dto

data class NotificationItemDto(
    val id: String?,
    val kind: String?,
    val title: String?,
    val body: String?,
    val entityId: String?,
    val isRead: Boolean?,
    val createdAt: String?,
)
