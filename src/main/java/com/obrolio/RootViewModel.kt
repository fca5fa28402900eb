package com.obrolio

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.common.update.UpdateRequirement
import com.obrolio.core.data.auth.AuthRepository
import com.obrolio.core.data.auth.AuthSessionPreferences
import com.obrolio.core.data.context.CustomerContextRepository
import com.obrolio.core.data.context.EntryDestination
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.core.data.update.AppUpdateRepository
import com.obrolio.core.data.update.RuStoreNotAvailableException
import com.obrolio.core.data.update.RuStoreUpdateGateway
import com.obrolio.feature.onboarding.navigation.UkepIssueRoutes
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Root ViewModel. Решает стартовый маршрут по состоянию auth-сессии.
 */
@HiltViewModel
class RootViewModel @Inject constructor(
    private val onboardingRepository: OnboardingRepository,
    private val sessionPreferences: AuthSessionPreferences,
    private val authRepository: AuthRepository,
    private val customerContext: CustomerContextRepository,
    private val appUpdateRepository: AppUpdateRepository,
    private val ruStoreUpdateGateway: RuStoreUpdateGateway,
) : ViewModel() {

    /**
     * Глобальная шина auth-событий из [AuthRepository].
     */
    val authEvents = authRepository.authEvents

    /**
     * Hard-gate обновления: [UpdateRequirement] из репозитория сворачивается здесь
     * в [UpdateGateUiState]. `null` — жёсткого гейта нет.
     */
    private val gateProgress = MutableStateFlow(GateProgress())
    /**
     * Null unless the requirement is Hard. Eagerly starts collecting at construction, so the value
     * is current before any screen subscribes; it is null until the first combined emission.
     */
    val updateGate: StateFlow<UpdateGateUiState?> = combine(
        appUpdateRepository.state,
        gateProgress,
    ) { requirement, progress ->
        (requirement as? UpdateRequirement.Hard)?.let {
            UpdateGateUiState(
                minSupportedVersion = it.minSupportedVersion,
                updating = progress.updating,
                showStoreFallback = progress.showStoreFallback,
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The two refreshes run as separate coroutines, so neither waits for the other.
     */
    init {
        // Перепроверяем требование обновления при старте.
        viewModelScope.launch { appUpdateRepository.check() }

        // Если пользователь уже залогинен — освежаем `/me` и customer-персону в фоне.
        if (authRepository.isLoggedIn) {
            viewModelScope.launch { authRepository.fetchMe() }
            viewModelScope.launch { customerContext.refreshPersona() }
        }
    }

    /**
     * Order matters: login is checked before the PIN.
     */
    fun initialAuthDestination(): String = when {
        !authRepository.isLoggedIn -> WELCOME
        !authRepository.hasPin() -> PIN_CREATE
        else -> UNLOCK
    }

    /**
     * Стартовый экран цепочки получения УКЭП.
     *
     * Есть pending-заявка — экран по сохранённому состоянию цепочки
     * ([ukepCardDestination]), иначе — начало цепочки.
     */
    fun issueEntryDestination(): String = if (onboardingRepository.pendingUkepApplicationId != null) {
        ukepCardDestination()
    } else {
        UKEP_KIND
    }

    /**
     * Экран УКЭП по сохранённому состоянию цепочки: CA-бронь — к слотам её точки,
     * выдача в офисе — к точкам CA, иначе — к выпуску.
     */
    fun ukepCardDestination(): String {
        val booking = onboardingRepository.caBooking
        // A saved CA booking takes precedence over the vydachaVOfise flag.
        return when {
            booking != null -> UkepIssueRoutes.caSlots(booking.officeId)
            onboardingRepository.vydachaVOfise -> UkepIssueRoutes.caPoints(withIssue = true)
            else -> "ukep-issue/issue"
        }
    }

    fun logout() {
        viewModelScope.launch { authRepository.logout() }
    }

    /**
     * Нажатие «Обновить» на экране hard-gate: Immediate-flow RuStore. Повторный тап
     * во время активного flow игнорируется. RuStore недоступен — показываем
     * запасной путь через магазин.
     *
     * @param activity Activity, на которой запускается диалог обновления.
     */
    fun onHardUpdateClick(activity: Activity) {
        val current = gateProgress.value
        // The flag is set before the coroutine starts, so a second tap arriving before the flow
        // finishes is ignored.
        if (current.updating) return
        gateProgress.value = current.copy(updating = true)
        viewModelScope.launch {
            val result = ruStoreUpdateGateway.startImmediate(activity)
            // The fallback flag is sticky: once RuStore is reported unavailable, it stays true
            // even if a later attempt succeeds or fails differently. It reads gateProgress.value
            // again, not current, because the value may have changed while startImmediate was
            // suspended.
            gateProgress.value = GateProgress(
                updating = false,
                showStoreFallback = result.exceptionOrNull() is RuStoreNotAvailableException ||
                    gateProgress.value.showStoreFallback,
            )
        }
    }

    fun resetOnboarding() {
        // Сброс онбординга — через полный выход.
        viewModelScope.launch { authRepository.logout() }
    }

    /**
     * Куда уйти после успешной настройки PIN/разблокировки: pending-заявка УКЭП
     * или завершённый по кэшу онбординг — в Main, иначе решает
     * [CustomerContextRepository.resolveEntry].
     */
    suspend fun resolveDestinationAfterAuth(): String {
        // A pending UKEP application goes to Main without reading the onboarding state or calling
        // resolveEntry.
        if (onboardingRepository.pendingUkepApplicationId != null) return MAIN

        if (onboardingRepository.currentState().isComplete) {
            return MAIN
        }

        // The when has no else branch, so a new EntryDestination value must be mapped here before
        // this compiles.
        return when (customerContext.resolveEntry()) {
            EntryDestination.Main -> MAIN
            EntryDestination.Onboarding -> ONBOARDING
        }
    }

    data class GateProgress(
        val updating: Boolean = false,
        /** RuStore недоступен — показываем запасной путь через магазин. */
        val showStoreFallback: Boolean = false,
    )

    /**
     * These strings are the route names returned to the caller.
     */
    private companion object {
        const val MAIN = "main"
        const val WELCOME = "auth/welcome"
        const val PIN_CREATE = "auth/pin/create"
        const val UNLOCK = "auth/unlock"
        const val ONBOARDING = "onboarding"
        const val UKEP_KIND = "ukep-issue"
    }
}

/**
 * UI-состояние hard-gate экрана обновления: минимальная поддерживаемая версия
 * и признак активного flow in-app-обновления.
 */
data class UpdateGateUiState(
    val minSupportedVersion: String,
    val updating: Boolean,
    /** RuStore недоступен — показываем запасной путь через магазин. */
    val showStoreFallback: Boolean,
)
