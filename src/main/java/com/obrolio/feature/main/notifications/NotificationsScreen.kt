/*
 * Renders the notifications screen from a NotificationsUiState and turns taps into callbacks; it
 * keeps no state of its own. NotificationsScreen picks one of four bodies: a spinner, an error
 * with retry, an empty message, or the list. Each list item is drawn by NotificationRow, which
 * asks visuals for the icon and colours that belong to the notification's kind. Read status shows
 * through title weight and a dot. Marking everything read is offered only while something is
 * unread.
 */
package com.obrolio.feature.main.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Badge
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obrolio.core.data.notifications.model.AppNotification
import com.obrolio.core.data.notifications.model.NotificationKind
import com.obrolio.core.designsystem.component.BackTopBar
import com.obrolio.core.designsystem.component.LoadingSpinner
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SoftCard
import com.obrolio.core.designsystem.component.TextLinkButton
import com.obrolio.core.designsystem.theme.Amber50
import com.obrolio.core.designsystem.theme.Amber700
import com.obrolio.core.designsystem.theme.Blue50
import com.obrolio.core.designsystem.theme.Blue700
import com.obrolio.core.designsystem.theme.Slate100
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet50
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.feature.main.documents.formatIsoDate

/** Иконка уведомления. */
internal typealias IconPainter = ImageVector

/** Список уведомлений: тап открывает цель, «Прочитать все» отмечает все прочитанными. */
@Composable
internal fun NotificationsScreen(
    state: NotificationsUiState,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onMarkAllRead: () -> Unit,
    onOpen: (AppNotification) -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The top bar takes weight 1f, so it fills the row and pushes the mark-all button,
            // when present, to the right end.
            BackTopBar(onBack, Modifier.weight(1f))
            // The mark-all button exists only while something is unread, and it is disabled while
            // state.markingAll is true, so it cannot be pressed again during that request.
            if (state.hasUnread) {
                TextLinkButton("Прочитать все", onMarkAllRead, enabled = !state.markingAll)
            }
        }
        Text(
            "Уведомления",
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Slate900,
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
        )
        // Branch order decides what wins. Loading hides everything else. An error takes the whole
        // screen only when there are no items, so an error on a screen that already has items
        // still shows the list. The empty message appears only when loading is over, there are no
        // items and there is no error.
        when {
            state.loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { LoadingSpinner() }
            state.error != null && state.items.isEmpty() -> Column(
                Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // state.error is smart-cast to non-null here because this branch is entered only
                // when it is not null.
                Text(state.error, color = Slate700, style = MaterialTheme.typography.bodyLarge)
                PrimaryButton("Повторить", onRetry)
            }
            state.items.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("Уведомлений пока нет", color = Slate500, style = MaterialTheme.typography.bodyLarge)
            }
            else -> LazyColumn(
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Rows are keyed by notification id, so they keep their identity when the list is
                // refreshed or reordered. Ids must be unique within state.items, because
                // LazyColumn rejects duplicate keys.
                items(state.items, key = { it.id }) { n -> NotificationRow(n) { onOpen(n) } }
            }
        }
    }
}

@Composable
private fun NotificationRow(n: AppNotification, onClick: () -> Unit) {
    // The icon and colours depend only on the notification kind.
    val visuals = visuals(n.kind)
    SoftCard(onClick = onClick, contentPadding = PaddingValues(12.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon is decorative and has a null content description; the title text carries
            // the meaning.
            Box(
                Modifier.size(38.dp).background(visuals.container, RoundedCornerShape(11.dp)),
                contentAlignment = Alignment.Center,
            ) { Icon(visuals.icon, null, tint = visuals.tint, modifier = Modifier.size(19.dp)) }
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                // Unread titles are semibold and read ones normal, so a change in isRead changes
                // the weight together with the dot below.
                Text(
                    n.title,
                    color = Slate900,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = if (n.isRead) FontWeight.Normal else FontWeight.SemiBold,
                    ),
                )
                // A blank body is skipped, so no empty line is left between the title and the
                // date.
                if (n.body.isNotBlank()) Text(n.body, color = Slate700, style = MaterialTheme.typography.bodySmall)
                // The date line appears only when formatIsoDate returns non-blank text for
                // createdAt.
                val date = formatIsoDate(n.createdAt)
                if (date.isNotBlank()) Text(date, color = Slate500, style = MaterialTheme.typography.bodySmall)
            }
            // Точка непрочитанного.
            if (!n.isRead) Box(Modifier.size(8.dp).background(Violet600, CircleShape))
        }
    }
}

/**
 * Groups the kinds into five icon families, each with one shared icon and colour pair; System and
 * Unknown share the generic Notifications icon. This is a when expression with no else branch, so
 * it must name every NotificationKind, and a new kind will not compile until it is mapped here.
 */
private fun visuals(kind: NotificationKind): NotificationVisuals = when (kind) {
    NotificationKind.DocumentReceived, NotificationKind.DocumentSigned,
    NotificationKind.DocumentRefused, NotificationKind.DocumentAssigned ->
        NotificationVisuals(Icons.Outlined.Description, Violet50, Violet600)
    NotificationKind.McdAttached, NotificationKind.McdExpiring, NotificationKind.McdRevoked ->
        NotificationVisuals(Icons.Outlined.Badge, Amber50, Amber700)
    NotificationKind.PackageExpiring -> NotificationVisuals(Icons.Outlined.CreditCard, Amber50, Amber700)
    NotificationKind.SupportMessage, NotificationKind.SupportClosed ->
        NotificationVisuals(Icons.Outlined.ChatBubbleOutline, Blue50, Blue700)
    NotificationKind.System, NotificationKind.Unknown ->
        NotificationVisuals(Icons.Outlined.Notifications, Slate100, Slate700)
}
