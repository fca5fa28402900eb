/*
 * Reply from unreadCount(); count is nullable, so callers must handle a missing count.
 */
package com.obrolio.core.network.notifications.dto

data class UnreadCountResponse(val count: Int?)
