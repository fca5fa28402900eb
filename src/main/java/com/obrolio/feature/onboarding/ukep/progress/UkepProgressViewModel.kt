/*
 * Drives a timed progress display for the certificate onboarding flow. start picks a phase, moves
 * currentStepIndex through a range of positions with animateRange, then sends one navigation
 * event. UI state lives in a StateFlow, and navigation goes through a buffered channel so each
 * event is delivered once.
 */
package com.obrolio.feature.onboarding.ukep.progress

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.feature.onboarding.navigation.UkepProgressPhase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.ProgressTiming

@HiltViewModel
class UkepProgressViewModel @Inject constructor(
    onboardingRepository: OnboardingRepository,
) : ViewModel() {

    /**
     * applicationId is read once at construction and falls back to 0 when the repository holds no
     * pending id.
     */
    private val _uiState = MutableStateFlow(
        UkepProgressUiState(
            applicationId = onboardingRepository.pendingUkepApplicationId ?: 0,
        ),
    )
    val uiState: StateFlow<UkepProgressUiState> = _uiState.asStateFlow()

    /**
     * Buffered, so send returns without waiting for a collector, and receiveAsFlow hands each
     * event to a single collector.
     */
    private val nextChannel = Channel<UkepProgressNext>(Channel.BUFFERED)
    val next: Flow<UkepProgressNext> = nextChannel.receiveAsFlow()

    fun start(phase: UkepProgressPhase) {
        viewModelScope.launch {
            when (phase) {
                // Shows 0..5 for 900 ms each, then 6 for 300 ms, which is about 5.7 s before
                // review opens.
                UkepProgressPhase.Full -> {
                    animateRange(0, 6, 900L)
                    nextChannel.send(UkepProgressNext.OpenReview)
                }

                UkepProgressPhase.AfterSign -> {
                    _uiState.value = _uiState.value.copy(currentStepIndex = 3)
                    animateRange(3, 6, 900L)
                    nextChannel.send(UkepProgressNext.OpenReview)
                }

                UkepProgressPhase.Install -> {
                    _uiState.value = _uiState.value.copy(currentStepIndex = 6)
                    // Shows only index 6 for 1200 ms, then moves to 7, one past the last label.
                    animateRange(6, 7, 1200L)
                    nextChannel.send(UkepProgressNext.OpenSuccess)
                }

                UkepProgressPhase.Existing -> {
                    // Total duration is spread evenly over all steps
                    val totalMs = ProgressTiming.DEFAULT.totalDurationMs()
                    // Long division drops the remainder: a total of 7000 ms gives 1000 ms for each
                    // of the seven steps.
                    val stepDelay = totalMs / UKEP_STEPS.size
                    animateRange(0, UKEP_STEPS.size, stepDelay)
                    nextChannel.send(UkepProgressNext.OpenSuccess)
                }
            }
        }
    }

    /**
     * After the loop, sets endIndexExclusive and pauses 300 ms so the end state shows before the
     * caller navigates. When start equals end, only that step runs.
     */
    private suspend fun animateRange(
        startIndex: Int,
        endIndexExclusive: Int,
        stepDelayMs: Long,
    ) {
        for (i in startIndex until endIndexExclusive) {
            _uiState.value = _uiState.value.copy(currentStepIndex = i)
            delay(stepDelayMs)
        }
        _uiState.value = _uiState.value.copy(currentStepIndex = endIndexExclusive)
        delay(300L)
    }
}
