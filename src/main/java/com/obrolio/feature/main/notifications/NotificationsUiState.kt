/*
 * Holds the notifications screen state, which starts as loading with no items and no error.
 */
package com.obrolio.feature.main.notifications

import com.obrolio.core.data.notifications.model.AppNotification

data class NotificationsUiState(
    val loading: Boolean = true,
    val error: String? = null,
    val items: List<AppNotification> = emptyList(),
    val markingAll: Boolean = false,
) {
    /**
     * The getter recomputes on every read, and it is false for an empty list.
     */
    val hasUnread: Boolean get() = items.any { !it.isRead }
}
