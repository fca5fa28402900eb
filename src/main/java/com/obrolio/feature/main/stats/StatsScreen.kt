/*
 * Renders the statistics screen from a StatsUiState in one of three exclusive modes, checked in
 * order: a loading spinner, an error message with a retry button, or scrollable content. The
 * content shows four count tiles in two rows, then an optional top-senders list drawn as
 * proportional bars with a note on the sample size, then an empty-state message when total is
 * zero. StatCard and SenderBar are private pieces called only from StatsScreen. SenderBar relies
 * on a max that the caller computes across all senders. No state is kept here, and retrying is
 * handed to onRetry.
 */
package com.obrolio.feature.main.stats

import androidx.compose.foundation.background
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.component.LoadingSpinner
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SoftCard
import com.obrolio.core.designsystem.theme.Amber50
import com.obrolio.core.designsystem.theme.Amber700
import com.obrolio.core.designsystem.theme.Blue50
import com.obrolio.core.designsystem.theme.Blue700
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green700
import com.obrolio.core.designsystem.theme.Red600
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet600

/**
 * Draws one sender row with its label and count, plus a bar whose width fraction is count / max.
 * For example, count 3 with max 12 fills 25% of the width. The caller must pass a max of at least
 * 1 and no smaller than count, which StatsScreen ensures by using the largest count.
 */
@Composable
private fun SenderBar(label: String, count: Int, max: Int) {
    SoftCard(contentPadding = PaddingValues(12.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(label, modifier = Modifier.weight(1f), color = Slate900, style = MaterialTheme.typography.bodyMedium)
                Text(
                    count.toString(),
                    color = Violet600,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                )
            }
            // The 999.dp corner radius is far more than half the 6.dp height, so both ends of the
            // bar are fully rounded.
            Box(
                modifier = Modifier
                    .fillMaxWidth(count.toFloat() / max)
                    .height(6.dp)
                    .background(Violet600, RoundedCornerShape(999.dp))
            )
        }
    }
}

/**
 * A colored tile that shows a large number above a label. The caller supplies the modifier so it
 * can give the tile a weight inside a Row.
 */
@Composable
private fun StatCard(
    modifier: Modifier,
    value: Int,
    label: String,
    containerColor: Color,
    contentColor: Color
) {
    Column(
        modifier = modifier
            .background(containerColor, RoundedCornerShape(16.dp))
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        content = {
            Text(
                value.toString(),
                color = contentColor,
                style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold)
            )
            Text(label, color = Slate700, style = MaterialTheme.typography.bodyMedium)
        }
    )
}

@Composable
fun StatsScreen(
    state: StatsUiState,
    onRetry: () -> Unit
) {
    // Reading error into a local val lets Kotlin smart-cast it to a non-null String for the error
    // branch and its Text.
    val error = state.error
    // Loading is checked first, so an error that is still set during a reload stays hidden behind
    // the spinner.
    when {
        state.loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { LoadingSpinner() }
        error != null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(error, color = Slate700, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
                Spacer(Modifier.height(16.dp))
                PrimaryButton("Повторить", onClick = onRetry)
            }
        }
        else -> Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Spacer(Modifier.height(8.dp))

            // Each row holds two tiles with weight 1f, so they split the row's width equally after
            // the 12.dp gap.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                StatCard(Modifier.weight(1f), state.signed, "Подписано", Green100, Green700)
                StatCard(Modifier.weight(1f), state.needSign, "К подписи", Amber50, Amber700)
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                StatCard(Modifier.weight(1f), state.inProgress, "В работе", Blue50, Blue700)
                // The refused tile uses Red600 at 12% alpha as its light background, with full
                // Red600 for the number.
                StatCard(Modifier.weight(1f), state.refused, "Отклонено", Red600.copy(alpha = 0.12f), Red600)
            }

            // The header, bars and note appear only when there is at least one sender, which also
            // keeps maxOf from throwing on an empty list.
            if (state.topSenders.isNotEmpty()) {
                Text(
                    "Топ отправителей",
                    color = Slate900,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                    modifier = Modifier.padding(top = 4.dp)
                )
                // Bars are scaled against the largest count; never below 1 to avoid dividing by zero
                val max = state.topSenders.maxOf { it.count }.coerceAtLeast(1)
                state.topSenders.forEach { s ->
                    SenderBar(s.label, s.count, max)
                }
                // The sample-size note is shown only for a positive count, so zero hides it.
                if (state.topSendersSample > 0) {
                    Text("Топ рассчитан по последним ${state.topSendersSample} документам", color = Slate500, style = MaterialTheme.typography.bodySmall)
                }
            }

            // This message depends only on total. It is drawn below the tiles, which still appear
            // showing their values, and it can appear alongside the sender list if total is 0
            // while senders exist.
            if (state.total == 0) {
                Box(Modifier.fillMaxWidth().padding(top = 40.dp), contentAlignment = Alignment.Center) {
                    Text("Пока нет данных для статистики", color = Slate500, style = MaterialTheme.typography.bodyLarge)
                }
            }
            // Bottom spacing so the last item is not flush against the end of the scrolled
            // content.
            Spacer(Modifier.height(24.dp))
        }
    }
}
