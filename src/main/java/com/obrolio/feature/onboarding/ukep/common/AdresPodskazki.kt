/*
 * Shows address suggestions below an address field: a searching hint while a lookup has no results
 * yet, nothing once results are empty, and otherwise a card whose header offers a hide action and
 * whose rows each return their suggestion to the caller when tapped.
 */
package com.obrolio.feature.onboarding.ukep.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obrolio.core.data.dadata.model.AddressSuggestion

@Composable
fun AdresPodskazki(
    list: List<AddressSuggestion>,
    isSearching: Boolean,
    onSuggestionClick: (AddressSuggestion) -> Unit,
    onHide: () -> Unit,
) {
    // The hint appears only while the list is empty, so suggestions that have already arrived stay
    // visible even if isSearching is still true.
    if (isSearching && list.isEmpty()) {
        Text(
            "Ищем адрес…",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        return
    }
    // Not searching and no suggestions means nothing is drawn, so no empty card is left in the
    // layout.
    if (list.isEmpty()) return

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        tonalElevation = 1.dp,
    ) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "Похожие адреса — нажмите, чтобы подставить",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
                // The list keeps no visibility state of its own, so it disappears only if the
                // caller responds to onHide.
                Text(
                    "Скрыть",
                    modifier = Modifier.clickable(onClick = onHide),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            // One divider above each suggestion row
            list.forEach { suggestion ->
                HorizontalDivider()
                // Because clickable comes before padding, the whole padded row responds to taps,
                // not just the text.
                Text(
                    suggestion.label,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSuggestionClick(suggestion) }
                        .padding(horizontal = 14.dp, vertical = 12.dp),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
