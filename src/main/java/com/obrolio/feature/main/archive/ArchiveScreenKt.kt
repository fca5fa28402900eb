/*
 * Renders the archive screen from an ArchiveUiState: a search field on top, then exactly one of a
 * loading skeleton, a full-screen error with retry, an offline placeholder, an empty message, or a
 * pull-to-refresh list of document cards. The screen keeps no state of its own apart from a
 * haptics handle. Every user action goes back up through the callbacks, so the caller owns the
 * query, refresh and navigation. ArchiveCard draws one DocumentSummary and is used only by the
 * list branch.
 */
package com.obrolio.feature.main.archive

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obrolio.core.data.documents.model.DocumentSummary
import com.obrolio.core.designsystem.component.AppTextField
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SoftCard
import com.obrolio.core.designsystem.component.rememberHaptics
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.feature.main.common.DocumentListSkeleton
import com.obrolio.feature.main.common.OfflineState
import com.obrolio.feature.main.common.StaleBanner
import com.obrolio.feature.main.common.isOfflineError
import com.obrolio.feature.main.documents.DocumentStatusChip
import com.obrolio.feature.main.documents.edoOperatorLabel
import com.obrolio.feature.main.documents.formatIsoDate

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArchiveScreen(
    state: ArchiveUiState,
    onQueryChange: (String) -> Unit,
    onRetry: () -> Unit,
    onRefresh: () -> Unit,
    onOpenDocument: (String) -> Unit,
) {
    // Remembered across recompositions and used only inside the pull-to-refresh callback.
    val haptics = rememberHaptics()
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
    ) {
        Spacer(Modifier.height(8.dp))
        // The field is controlled and shown in every state, even loading or error, so the query
        // can still be edited; each keystroke goes to onQueryChange and the shown text comes back
        // through state.query.
        AppTextField(
            value = state.query,
            onValueChange = onQueryChange,
            placeholder = "Поиск по номеру или отправителю",
        )
        Spacer(Modifier.height(8.dp))
        // Computed once and reused both to pick a branch and to decide whether the list gets the
        // stale banner.
        val isOffline = isOfflineError(state.error)
        // The first matching branch wins, so order matters: loading hides any error. An offline
        // error with documents in all falls through to the visible check, and if visible has items
        // the list is shown with a StaleBanner instead of an error screen.
        when {
            state.loading -> DocumentListSkeleton()
            // Полноэкранный error-state только для не-offline ошибок.
            state.error != null && !isOffline -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            state.error,
                            style = MaterialTheme.typography.bodyLarge,
                            color = Slate700,
                            textAlign = TextAlign.Center,
                        )
                        Spacer(Modifier.height(16.dp))
                        PrimaryButton("Повторить", onClick = onRetry)
                    }
                }
            }
            // Offline with nothing cached: this retry calls onRefresh rather than onRetry and
            // shows progress from state.refreshing.
            isOffline && state.all.isEmpty() -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    OfflineState(onRetry = onRefresh, isRetrying = state.refreshing)
                }
            }
            // Reached whenever visible is empty and no earlier branch matched, which includes an
            // offline state whose all list still has items; the same text is shown whatever the
            // query is.
            state.visible.isEmpty() -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        "Архив пуст",
                        style = MaterialTheme.typography.bodyLarge,
                        color = Slate500,
                    )
                }
            }
            else -> {
                Column(modifier = Modifier.fillMaxSize()) {
                    // Offline with data keeps the list usable and only marks it as possibly out of
                    // date.
                    if (isOffline) {
                        StaleBanner()
                        Spacer(Modifier.height(8.dp))
                    }
                    // Pull-to-refresh сопровождается тактильным откликом.
                    PullToRefreshBox(
                        isRefreshing = state.refreshing,
                        onRefresh = {
                            haptics.tap()
                            onRefresh()
                        },
                        modifier = Modifier.fillMaxWidth().weight(1f),
                    ) {
                        // The list fills the refresh box, and the box takes the height left below
                        // the banner through its weight(1f).
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(vertical = 0.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                        ) {
                            // Rows are keyed by document id so they keep their identity when the
                            // list changes; LazyColumn rejects duplicate keys, so ids in visible
                            // must be unique.
                            items(
                                state.visible,
                                key = { it.id },
                            ) { doc ->
                                ArchiveCard(
                                    doc,
                                    onClick = { onOpenDocument(doc.id) },
                                )
                            }
                            // The footer counts all rather than visible: with 50 documents loaded
                            // and 3 matching the query it still reads 50.
                            if (state.truncated) {
                                item(key = "truncated_footer") {
                                    Text(
                                        "Показаны последние ${state.all.size} документов — более старые не загружены",
                                        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                                        style = MaterialTheme.typography.bodySmall,
                                        color = Slate500,
                                        textAlign = TextAlign.Center,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * One tappable card: number and status chip on the first row, sender below, then operator and
 * update date.
 */
@Composable
private fun ArchiveCard(
    doc: DocumentSummary,
    onClick: () -> Unit,
) {
    SoftCard(onClick = onClick) {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A blank number is replaced by a fixed placeholder so the title row never
                // collapses to just the chip.
                Text(
                    doc.number.ifBlank { "Без номера" },
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                    color = Slate900,
                    modifier = Modifier.weight(1f),
                )
                // Номер занимает оставшуюся ширину строки через weight(1f),
                // chip статуса держит собственную ширину.
                DocumentStatusChip(doc.status)
            }
            // A blank sender name becomes a dash, keeping the label visible.
            Text(
                "От: ${doc.senderName.ifBlank { "—" }}",
                style = MaterialTheme.typography.bodyMedium,
                color = Slate700,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The operator label appears only when the document has an operator.
                doc.edoOperator?.let {
                    Text(edoOperatorLabel(it), style = MaterialTheme.typography.bodySmall, color = Slate500)
                }
                // The weighted spacer pushes the date to the right edge even when no operator
                // label is present.
                Spacer(Modifier.weight(1f))
                // formatIsoDate can yield a blank string, and in that case no date text is drawn
                // at all.
                val updated = formatIsoDate(doc.updatedAt)
                if (updated.isNotBlank()) {
                    Text(updated, style = MaterialTheme.typography.bodySmall, color = Slate500)
                }
            }
        }
    }
}
