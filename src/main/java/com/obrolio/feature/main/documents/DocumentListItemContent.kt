/*
 * Builds one document row from the item at index, with its checked flag and selection mode taken
 * from the UI state and a click handler that opens it by id.
 */
package com.obrolio.feature.main.documents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.obrolio.core.data.documents.model.DocumentSummary

@Composable
internal fun DocumentListItemContent(
    items: List<DocumentSummary>,
    otkuda: Boolean,
    state: DocumentListUiState,
    onOpenDocument: (String) -> Unit,
    index: Int,
) {
    val item = items[index]
    val checked = item.id in state.vybrannye
    val selectionMode = state.rezhimVybora
    // Remembered per callback and item, so the lambda is rebuilt only when either one changes.
    val onClick =
        remember(onOpenDocument, item) {
            {
                onOpenDocument(item.id)
            }
        }
    DocumentRow(item, otkuda, checked, selectionMode, onClick)
}
