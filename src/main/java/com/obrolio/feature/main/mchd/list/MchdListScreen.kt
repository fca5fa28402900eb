/*
 * Renders the screen listing machine-readable powers of attorney from a MchdListUiState by
 * choosing one of five branches: a skeleton while loading, a centered error message, an offline
 * placeholder, an empty state with a bind link, or a pull-to-refresh list of cards. Each card
 * turns an McdItem into text rows and a colored status chip whose label and color come from
 * statusStyle. The screen keeps no state of its own, and onBack, onBind and onRefresh pass user
 * actions back to the caller.
 */
package com.obrolio.feature.main.mchd.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obrolio.core.data.mcd.model.McdItem
import com.obrolio.core.data.mcd.model.McdStatus
import com.obrolio.core.designsystem.component.BackTopBar
import com.obrolio.core.designsystem.component.rememberHaptics
import com.obrolio.core.designsystem.component.TextLinkButton
import com.obrolio.core.designsystem.theme.Green700
import com.obrolio.core.designsystem.theme.Orange700
import com.obrolio.core.designsystem.theme.Red600
import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.feature.main.common.OfflineState
import com.obrolio.feature.main.common.SimpleListSkeleton
import com.obrolio.feature.main.common.StaleBanner
import com.obrolio.feature.main.common.isOfflineError

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MchdListScreen(
    state: MchdListUiState,
    onBack: () -> Unit,
    onBind: () -> Unit,
    onRefresh: () -> Unit,
) {
    // Remembered haptics let the pull-to-refresh lambda give a tap before it calls onRefresh.
    val haptics = rememberHaptics()
    Column(Modifier.fillMaxSize()) {
        BackTopBar(onBack)
        Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            Text("Мои доверенности", style = MaterialTheme.typography.titleLarge, color = Slate900)
            Spacer(Modifier.height(2.dp))
            Text(
                "Машиночитаемые доверенности (МЧД), которыми вы подписываете за организацию",
                style = MaterialTheme.typography.bodyMedium,
                color = Slate500,
            )
            Spacer(Modifier.height(16.dp))
            // Computed once because it both selects a branch and decides whether the stale banner
            // appears above the list.
            val isOffline = isOfflineError(state.error)
            // Branches are checked top to bottom, so loading wins over any error, and a
            // non-offline error hides even cached items. An offline error shows the offline
            // placeholder only when items is empty. Otherwise it falls through to the list, so
            // offline with 3 cached items gives the list plus a StaleBanner.
            when {
                state.loading -> SimpleListSkeleton()
                // The error string itself is the message shown.
                state.error != null && !isOffline -> CenterBox {
                    Text(
                        text = state.error,
                        color = Slate500,
                        textAlign = TextAlign.Center,
                    )
                }
                isOffline && state.items.isEmpty() -> CenterBox {
                    // The offline placeholder gets the same refresh callback and refreshing flag
                    // that the list's pull-to-refresh uses.
                    OfflineState(onRefresh, state.refreshing)
                }
                // This branch is reached only when error is null, because both error cases were
                // handled above.
                state.items.isEmpty() -> CenterBox {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            "Пока нет привязанных доверенностей",
                            color = Slate700,
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            "Загрузите МЧД, чтобы подписывать документы от имени организации",
                            style = MaterialTheme.typography.bodySmall,
                            color = Slate500,
                            textAlign = TextAlign.Center,
                        )
                        Spacer(Modifier.height(12.dp))
                        // The empty state is the only place where onBind is wired.
                        TextLinkButton("Загрузить доверенность", onBind)
                    }
                }
                else -> Column(Modifier.fillMaxSize()) {
                    // Here isOffline means the last load failed offline but cached items are still
                    // shown.
                    if (isOffline) {
                        StaleBanner()
                        Spacer(Modifier.height(8.dp))
                    }
                    // weight(1f) lets the refresh box fill the height left below the optional
                    // banner.
                    PullToRefreshBox(
                        isRefreshing = state.refreshing,
                        onRefresh = { haptics.tap(); onRefresh() },
                        modifier = Modifier.fillMaxWidth().weight(1f),
                    ) {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                        ) {
                            // Keying by id keeps each card's identity across refreshes, and
                            // LazyColumn throws if two items share an id.
                            items(state.items, key = { it.id }) { McdCard(it) }
                            // The trailing spacer adds bottom room, and spacedBy also puts 12dp
                            // before it.
                            item { Spacer(Modifier.height(16.dp)) }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun McdCard(item: McdItem) {
    val (status, statusColor) = statusStyle(item.status)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .border(1.dp, Slate200, RoundedCornerShape(14.dp))
            .background(Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Copying to a local val lets the null-or-blank check apply to the value passed to
            // Text, and a missing number falls back to the label МЧД.
            val number = item.number
            Text(
                text = if (number.isNullOrBlank()) "МЧД" else number,
                style = MaterialTheme.typography.titleMedium,
                color = Slate900,
                fontWeight = FontWeight.SemiBold,
            )
            StatusChip(status, statusColor)
        }
        Text(
            text = item.principal,
            style = MaterialTheme.typography.bodyMedium,
            color = Slate700,
        )
        // The INN row is omitted when the value is null or blank.
        if (!item.principalInn.isNullOrBlank()) {
            Text(
                text = "ИНН доверителя: ${item.principalInn}",
                style = MaterialTheme.typography.bodySmall,
                color = Slate500,
            )
        }
        // take(10) keeps at most the first 10 characters, so a 20-character value is cut to 10 and
        // a shorter one is kept whole. A blank but non-null value still shows the row.
        val validUntil = item.validUntil?.take(10)
        if (validUntil != null) {
            Text(
                text = "Действует до: $validUntil",
                style = MaterialTheme.typography.bodySmall,
                color = Slate500,
            )
        }
        // Only the count of powers is shown, and the row is hidden when the list is empty.
        if (item.powers.isNotEmpty()) {
            Text(
                text = "Полномочий: ${item.powers.size}",
                style = MaterialTheme.typography.bodySmall,
                color = Slate500,
            )
        }
    }
}

@Composable
private fun StatusChip(text: String, color: Color) {
    // A 999dp corner radius makes a pill shape, with the status color at 12% alpha behind text
    // drawn in the full color.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(color.copy(alpha = 0.12f))
            .padding(horizontal = 10.dp, vertical = 4.dp),
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.labelMedium,
            color = color,
            fontWeight = FontWeight.Medium,
        )
    }
}

@Composable
private fun CenterBox(content: @Composable () -> Unit) {
    // The 48dp bottom padding shifts the centered content upward by half that amount.
    Box(
        modifier = Modifier.fillMaxSize().padding(bottom = 48.dp),
        contentAlignment = Alignment.Center,
    ) { content() }
}

/**
 * Maps each status to a label and color, with Expired and Invalid sharing the same red.
 */
private fun statusStyle(status: McdStatus): Pair<String, Color> = when (status) {
    McdStatus.Linked -> "Действует" to Green700
    McdStatus.Expired -> "Истекла" to Red600
    McdStatus.Invalid -> "Недействительна" to Red600
    McdStatus.Insufficient -> "Мало полномочий" to Orange700
    // An Unknown status shows a dash in neutral grey.
    McdStatus.Unknown -> "—" to Slate500
}
