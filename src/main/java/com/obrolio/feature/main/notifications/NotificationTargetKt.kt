/*
 * Maps a notification's kind and entity id to the destination a tap should open, or to null when
 * there is none. The raw-string overload converts the token with toNotificationKind and then calls
 * the typed overload, so both use the same order of checks.
 */
@file:JvmName("NotificationTargetKt")

package com.obrolio.feature.main.notifications

import com.obrolio.core.data.notifications.model.NotificationKind
import com.obrolio.core.data.notifications.model.toNotificationKind

/** Сентинел «показать список к подписанию». */
internal const val PENDING_LIST_REF = "documents:need_sign"

private fun isDocumentKind(kind: NotificationKind) =
    kind == NotificationKind.DocumentReceived ||
        kind == NotificationKind.DocumentSigned ||
        kind == NotificationKind.DocumentRefused ||
        kind == NotificationKind.DocumentAssigned

private fun isMcdKind(kind: NotificationKind) =
    kind == NotificationKind.McdRevoked ||
        kind == NotificationKind.McdExpiring ||
        kind == NotificationKind.McdAttached

private fun isSupportKind(kind: NotificationKind) =
    kind == NotificationKind.SupportMessage ||
        kind == NotificationKind.SupportClosed

/**
 * null — тап никуда не ведёт. Цель выбирается по [kind]; entityId лишь проверяется на пустоту.
 */
internal fun notificationTarget(kind: NotificationKind, entityId: String?): NotificationTarget? =
    when {
        // This check comes first, so the pending-list sentinel opens the documents list whatever
        // the kind is.
        entityId == PENDING_LIST_REF -> NotificationTarget.DocumentsList
        // Support and document kinds need a non-blank id; for example, DocumentSigned with ""
        // falls through every branch to null.
        isSupportKind(kind) && !entityId.isNullOrBlank() -> NotificationTarget.Support(entityId)
        isDocumentKind(kind) && !entityId.isNullOrBlank() -> NotificationTarget.Document(entityId)
        // MCD kinds never read entityId, so even a null id yields McdList.
        isMcdKind(kind) -> NotificationTarget.McdList
        else -> null // нет цели
    }

/** Raw-обёртка: сырой kind-токен → маппинг в контракт → маршрут. */
internal fun notificationTarget(rawKind: String, entityId: String?): NotificationTarget? =
    notificationTarget(rawKind.toNotificationKind(), entityId)
