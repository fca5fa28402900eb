package com.obrolio.feature.onboarding.ukep.capoints

import com.obrolio.core.data.ca.model.CaBookingRecord
import com.obrolio.core.data.ca.model.CaDay

/** Состояние экрана записи в офис. */
data class CaSlotsUiState(
    val stage: CaSlotsStage = CaSlotsStage.Loading,
    val officeTitle: String = "",
    val officeAddress: String = "",
    val timezoneNote: String = "",
    val information: String = "",
    val days: List<CaDay> = emptyList(),
    val selectedDate: String? = null,
    val selectedTime: String? = null,
    val booking: CaBookingRecord? = null,
    val submitting: Boolean = false,
    val rescheduling: Boolean = false,
    val cancellingApplication: Boolean = false,
    val applicationCancelled: Boolean = false,
    val errorMessage: String? = null,
) {
    /**
     * True only when both a date and a time are chosen and submitting is false, so a second
     * tap cannot start another booking while one is still running.
     */
    val canBook: Boolean get() = selectedDate != null && selectedTime != null && !submitting

    /** Слоты выбранного дня. */
    val slotsOfSelectedDay: List<String>
        get() = days.firstOrNull { it.date == selectedDate }?.slots ?: emptyList()
}
