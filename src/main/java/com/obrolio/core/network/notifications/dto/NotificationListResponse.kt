/*
 * Page returned by list(); both the notification list and nextCursor may be null.
 */
package com.obrolio.core.network.notifications.dto

data class NotificationListResponse(
    val notifications: List<NotificationItemDto>?,
    val nextCursor: String?,
)
