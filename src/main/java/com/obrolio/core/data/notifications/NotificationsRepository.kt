package com.obrolio.core.data.notifications

import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.notifications.model.AppNotification
import com.obrolio.core.data.notifications.model.toNotificationKind
import com.obrolio.core.network.notifications.dto.NotificationItemDto
import kotlinx.coroutines.flow.StateFlow

/**
 * DTO → domain-модель. Без id уведомление отбрасывается (null);
 * пустой/пробельный entityId → null.
 */
internal fun NotificationItemDto.toDomain(): AppNotification? {
    // A DTO without an id becomes null, so callers must drop nulls. Every other missing field gets
    // a default instead.
    val id = this.id ?: return null
    return AppNotification(
        id = id,
        kind = kind.toNotificationKind(),
        title = title ?: "",
        body = body ?: "",
        entityId = if (entityId.isNullOrBlank()) null else entityId,
        isRead = isRead ?: false,
        createdAt = createdAt,
    )
}

/** The notification inbox and its unread counter. */
interface NotificationsRepository {
    /** Unread notifications as last loaded, kept current by the mark-read calls here. */
    val unreadCount: StateFlow<Int>

    suspend fun loadUnreadCount(): ApiResult<Int>

    /** The newest notifications, first page. */
    suspend fun refresh(): ApiResult<List<AppNotification>>

    suspend fun markRead(id: String): ApiResult<Unit>

    suspend fun markAllRead(): ApiResult<Unit>
}
