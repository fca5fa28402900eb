/*
 * Runs a screen where the pending application is booked into an appointment slot at one office,
 * whose id comes from saved state. load asks CaQueueRepository for that office's schedule and
 * passes the result to applySchedule or fail, and both write into one MutableStateFlow of
 * CaSlotsUiState. One-off notices go out separately through a buffered channel. book, cancel and
 * startReschedule change state and, in some branches, call load again. A confirmed booking is also
 * kept on OnboardingRepository, so init can show it before any network answer; cancelApplication
 * clears every pending-application field it touches across repositories and the scan store.
 */
package com.obrolio.feature.onboarding.ukep.capoints

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.ca.CaQueueRepository
import com.obrolio.core.data.ca.model.CaBookingRecord
import com.obrolio.core.data.ca.model.CaSchedule
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.core.data.onboarding.UkepScanStore
import com.obrolio.core.data.profile.ProfileRepository
import com.obrolio.core.data.sign.SignCertificateRepository
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CaSlotsViewModel @Inject constructor(
    private val repository: CaQueueRepository,
    private val onboardingRepository: OnboardingRepository,
    private val signRepository: SignCertificateRepository,
    private val profileRepository: ProfileRepository,
    private val scanStore: UkepScanStore,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val officeId: String = savedStateHandle["officeId"] ?: ""

    private val _uiState = MutableStateFlow(CaSlotsUiState())
    val uiState: StateFlow<CaSlotsUiState> = _uiState.asStateFlow()

    /**
     * receiveAsFlow hands each message to one collector only, and the buffer lets trySend queue
     * messages while nobody is collecting, up to the channel's default capacity.
     */
    private val _messages = Channel<String>(Channel.BUFFERED)
    val messages: Flow<String> = _messages.receiveAsFlow()

    /**
     * This is read again on every access, so once cancelApplication sets it to null, load shows
     * NeedApplication and book and cancel return early.
     */
    private val applicationId: Int?
        get() = onboardingRepository.pendingUkepApplicationId

    /**
     * The booking is restored only when it belongs to this office, and this runs before load so
     * that load sees Booked and keeps that stage instead of switching to Loading.
     */
    init {
        // Поточна бронь живе в пам’яті репозиторію — її має видно навіть без мережі.
        onboardingRepository.caBooking
            ?.takeIf { it.officeId == officeId }
            ?.let { booking ->
                _uiState.value = _uiState.value.copy(
                    stage = CaSlotsStage.Booked,
                    booking = booking,
                    officeTitle = booking.city,
                    officeAddress = booking.address,
                )
            }
        load()
    }

    /** Застосовує відповідь API до стану. Слот, обраний до оновлення, лишається, якщо ще вільний. */
    private fun applySchedule(schedule: CaSchedule) {
        // Days with no slots are dropped, so [A with 2 slots, B with none] becomes [A], and a
        // schedule where every day is empty counts as having no days.
        val days = schedule.days.filter { it.slots.isNotEmpty() }
        val previous = _uiState.value
        // The earlier date is kept only if it is still in the filtered days; otherwise the first
        // day is picked, and the result is null when no days are left.
        val date = previous.selectedDate
            ?.takeIf { d -> days.any { it.date == d } }
            ?: days.firstOrNull()?.date

        // Підтверджена бронь лишається на екрані.
        val stage = when {
            previous.stage == CaSlotsStage.Booked -> CaSlotsStage.Booked
            days.isNotEmpty() -> CaSlotsStage.Ready
            schedule.partial -> CaSlotsStage.Unavailable
            else -> CaSlotsStage.Empty
        }

        _uiState.value = previous.copy(
            stage = stage,
            // Якщо адреса офісу порожня — беремо адресу з розкладу.
            officeTitle = schedule.office.city,
            officeAddress = schedule.office.address.ifBlank { schedule.address },
            timezoneNote = CaDates.timezoneNote(schedule.timezoneMinutes),
            information = schedule.information,
            days = days,
            selectedDate = date,
            selectedTime = previous.selectedTime
                ?.takeIf { t -> days.firstOrNull { it.date == date }?.let { t in it.slots } == true },
            errorMessage = if (stage == CaSlotsStage.Unavailable) {
                "Офис не ответил. Попробуйте ещё раз через минуту."
            } else null,
        )
    }

    /**
     * Показує помилку. Підтверджена бронь лишається на екрані,
     * інакше екран переходить у стан «недоступно».
     */
    private fun fail(message: String) {
        val previous = _uiState.value
        _uiState.value = previous.copy(
            stage = if (previous.stage != CaSlotsStage.Booked) CaSlotsStage.Unavailable else CaSlotsStage.Booked,
            errorMessage = message,
        )
    }

    fun load() {
        val id = applicationId
        if (id == null) {
            _uiState.value = _uiState.value.copy(stage = CaSlotsStage.NeedApplication, errorMessage = null)
            return
        }

        // During a refresh a Booked stage is left alone, so the confirmed booking stays on screen
        // while the schedule reloads.
        if (_uiState.value.stage != CaSlotsStage.Booked) {
            _uiState.value = _uiState.value.copy(stage = CaSlotsStage.Loading, errorMessage = null)
        }

        viewModelScope.launch {
            // The Int application id is widened to Long for the repository call, and the result is
            // applied from inside viewModelScope.
            when (val result = repository.schedule(officeId, id.toLong())) {
                is ApiResult.Success -> applySchedule(result.value)
                is ApiResult.Error -> fail(result.message ?: "Не удалось получить расписание офиса.")
                is ApiResult.NetworkError -> fail("Нет связи. Проверьте интернет и попробуйте ещё раз.")
            }
        }
    }

    fun selectDate(date: String) {
        // The time is cleared because a time chosen for another date may not exist on the new one.
        _uiState.value = _uiState.value.copy(selectedDate = date, selectedTime = null)
    }

    fun selectTime(time: String) {
        _uiState.value = _uiState.value.copy(selectedTime = time)
    }

    /**
     * Запис на обраний слот. Після помилки сервера розклад оновлюється.
     */
    fun book() {
        val state = _uiState.value
        // Without an application, a date and a time this returns silently and sets no submitting
        // flag.
        val id = applicationId ?: return
        val date = state.selectedDate ?: return
        val time = state.selectedTime ?: return
        // Чи це перенесення — від цього залежить повідомлення після успіху.
        val reschedule = state.rescheduling

        _uiState.value = state.copy(submitting = true)

        viewModelScope.launch {
            when (val result = repository.book(id.toLong(), officeId, CaDates.slotOf(date, time))) {
                is ApiResult.Success -> {
                    // City and address come from the state snapshot taken before the request,
                    // while officeId and slot come from the server's answer.
                    val booking = CaBookingRecord(
                        applicationId = id,
                        officeId = result.value.officeId,
                        city = state.officeTitle,
                        address = state.officeAddress,
                        slot = result.value.slot,
                    )
                    // Storing the booking here lets init restore it the next time this screen is
                    // built for the same office.
                    onboardingRepository.caBooking = booking
                    _uiState.value = _uiState.value.copy(
                        stage = CaSlotsStage.Booked,
                        booking = booking,
                        submitting = false,
                        rescheduling = false,
                        errorMessage = null,
                    )
                    if (reschedule) _messages.trySend("Запись перенесена.")
                }
                is ApiResult.Error -> {
                    // Скидаємо обраний час і оновлюємо розклад.
                    _uiState.value = _uiState.value.copy(selectedTime = null, submitting = false)
                    // 409 gives the slot-taken text, any code of 500 or above gives the
                    // service-down text, and every other code uses the server message or a
                    // default.
                    _messages.trySend(
                        when {
                            result.httpCode == 409 -> "Это время только что заняли. Выберите другое — список обновили."
                            result.httpCode >= 500 -> "Сервис на минуту недоступен. Попробуйте ещё раз."
                            else -> result.message ?: "Не получилось записаться. Попробуйте ещё раз."
                        },
                    )
                    // If this was a reschedule, the stage is still Booked, so load refreshes the
                    // days without hiding the booking.
                    load()
                }
                is ApiResult.NetworkError -> {
                    // The selected time is kept here, so the user can retry without picking it
                    // again.
                    _uiState.value = _uiState.value.copy(submitting = false)
                    _messages.trySend("Нет связи. Запись не отправлена.")
                }
            }
        }
    }

    fun cancel() {
        val id = applicationId ?: return
        _uiState.value = _uiState.value.copy(submitting = true)
        viewModelScope.launch {
            when (val result = repository.cancel(id.toLong())) {
                is ApiResult.Success -> {
                    // The stage is set to Loading, not left as Booked, so the following load
                    // replaces it with the result of applySchedule.
                    onboardingRepository.caBooking = null
                    _uiState.value = _uiState.value.copy(
                        stage = CaSlotsStage.Loading,
                        booking = null,
                        selectedTime = null,
                        submitting = false,
                        rescheduling = false,
                    )
                    _messages.trySend("Запись отменена.")
                    load()
                }
                is ApiResult.Error -> {
                    _uiState.value = _uiState.value.copy(submitting = false)
                    _messages.trySend(result.message ?: "Не удалось отменить запись.")
                }
                is ApiResult.NetworkError -> {
                    _uiState.value = _uiState.value.copy(submitting = false)
                    _messages.trySend("Нет связи. Запись не отменена.")
                }
            }
        }
    }

    fun cancelApplication() {
        // This guards against starting a second cancel request while one is still running.
        if (_uiState.value.cancellingApplication) return
        _uiState.value = _uiState.value.copy(cancellingApplication = true)
        viewModelScope.launch {
            val response = signRepository.cancelApplication()
            if (response.ok) {
                // This is read before the pending id is cleared below, so the intro id can still
                // be compared with it.
                val idBefore = onboardingRepository.pendingUkepApplicationId?.toString()
                // Скидаємо все, що лишилось від відміненої заявки.
                onboardingRepository.caBooking = null
                onboardingRepository.pendingUkepApplicationId = null
                onboardingRepository.pendingCertificateApplication = null
                onboardingRepository.vydachaVOfise = false
                scanStore.clear()
                // The intro id is cleared only when it matches the cancelled application's id as a
                // string.
                if (onboardingRepository.introPendingApplicationId == idBefore) {
                    onboardingRepository.introPendingApplicationId = null
                }
                _uiState.value = _uiState.value.copy(
                    cancellingApplication = false,
                    applicationCancelled = true,
                )
            } else {
                _uiState.value = _uiState.value.copy(cancellingApplication = false)
                // A missing httpCode is read as no connection; any other failure gets the generic
                // retry text.
                _messages.trySend(
                    if (response.httpCode == null) {
                        "Нет связи. Заявка не отменена."
                    } else {
                        "Не удалось отменить заявку. Попробуйте ещё раз."
                    },
                )
            }
        }
    }

    /** Вмикає режим перенесення і оновлює розклад. */
    fun startReschedule() {
        // The stage is not changed here, so a Booked screen stays Booked while load fetches fresh
        // days.
        _uiState.value = _uiState.value.copy(rescheduling = true, selectedTime = null)
        load()
    }

    fun stopReschedule() {
        // The loaded days and the stage are left as they are, and only the mode flag and time are
        // reset.
        _uiState.value = _uiState.value.copy(rescheduling = false, selectedTime = null)
    }

    /**
     * Завершує онбординг локально й повідомляє сервер; помилку сервера ігноруємо.
     */
    fun zavershitOnboarding() {
        // The local completion is marked first and does not depend on the remote call, whose
        // failures are caught and dropped.
        onboardingRepository.markComplete()
        viewModelScope.launch {
            try {
                profileRepository.completeOnboardingRemote()
            } catch (e: Throwable) {
                // локально онбординг уже завершено
            }
        }
    }
}
