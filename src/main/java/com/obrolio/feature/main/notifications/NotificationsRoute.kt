/*
 * Connects the notifications screen to its view model. It collects the UI state and calls refresh
 * on every resume. On a tap it first marks the notification read, then routes through
 * notificationTarget to one of the navigation callbacks. onOpenSupport defaults to a no-op, so
 * support targets go nowhere unless the caller passes a handler.
 */
package com.obrolio.feature.main.notifications

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun NotificationsRoute(
    onBack: () -> Unit,
    onOpenDocument: (String) -> Unit,
    onOpenDocumentsList: () -> Unit,
    onOpenMcdList: () -> Unit,
    onOpenSupport: (String) -> Unit = {},
    model: NotificationsViewModel = hiltViewModel(),
) {
    val uiState by model.uiState.collectAsState()
    // Перечитываем список при каждом возврате на экран
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { model.refresh() }
    NotificationsScreen(
        state = uiState,
        onBack = onBack,
        onRetry = model::retry,
        onMarkAllRead = model::onMarkAllRead,
        onOpen = { n ->
            model.onMarkRead(n.id)
            when (val t = notificationTarget(n.kind, n.entityId)) {
                is NotificationTarget.Document -> onOpenDocument(t.id)
                NotificationTarget.DocumentsList -> onOpenDocumentsList()
                NotificationTarget.McdList -> onOpenMcdList()
                is NotificationTarget.Support -> onOpenSupport(t.id)
                // The notification is still marked read even when the tap has no target.
                null -> Unit // тапа не ведёт
            }
        },
    )
}
