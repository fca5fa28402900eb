package com.obrolio.core.data.notifications

import com.obrolio.core.data.notifications.model.AppNotification
import com.obrolio.core.data.notifications.model.toNotificationKind
import com.obrolio.core.network.notifications.dto.NotificationItemDto

/**
 * DTO → domain-модель. Без id уведомление отбрасывается (null);
 * пустой/пробельный entityId → null.
 */
private fun NotificationItemDto.toDomain(): AppNotification? {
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
