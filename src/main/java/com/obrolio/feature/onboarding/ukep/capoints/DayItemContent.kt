/*
 * Draws the LazyRow day chip at an index, selected when its date matches state.selectedDate; taps
 * pass that date to onSelectDate.
 */
package com.obrolio.feature.onboarding.ukep.capoints

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.obrolio.core.data.ca.model.CaDay

/** Содержимое элемента LazyRow: чип дня. */
class DayItemContent(
    private val items: List<Any?>,
    private val state: CaSlotsUiState,
    private val onSelectDate: (String) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable override fun invoke(scope: LazyItemScope, index: Int) {
        // Every entry in items must be a CaDay, or the cast throws.
        val day = items[index] as CaDay
        DayChip(date = day.date, selected = day.date == state.selectedDate, onClick = { onSelectDate(day.date) })
    }
}
