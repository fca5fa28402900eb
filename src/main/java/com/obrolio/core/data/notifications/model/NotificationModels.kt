package com.obrolio.core.data.notifications.model

/** Сырой тип уведомления → enum. Алиасы мапятся в одно значение. */
internal fun String?.toNotificationKind(): NotificationKind = when (this?.lowercase()) {
    "document_received", "document_new" -> NotificationKind.DocumentReceived
    "document_signed" -> NotificationKind.DocumentSigned
    "document_refused" -> NotificationKind.DocumentRefused
    "document_assigned" -> NotificationKind.DocumentAssigned
    "mcd_attached" -> NotificationKind.McdAttached
    "mcd_expiring", "mcd_expired" -> NotificationKind.McdExpiring
    "mcd_revoked" -> NotificationKind.McdRevoked
    "package_expiring" -> NotificationKind.PackageExpiring
    "support_message" -> NotificationKind.SupportMessage
    "support_closed" -> NotificationKind.SupportClosed
    "system" -> NotificationKind.System
    else -> NotificationKind.Unknown
}
