/*
 * Holds the list screen's state, which starts as loading with no items and no error.
 */
package com.obrolio.feature.main.mchd.list

import com.obrolio.core.data.mcd.model.McdItem

data class MchdListUiState(
    val loading: Boolean = true,
    val refreshing: Boolean = false,
    val error: String? = null,
    val items: List<McdItem> = emptyList(),
)
