/*
 * Collects the digits typed to confirm a PIN and compares them with the PIN received through
 * navigation arguments. Digit and backspace calls edit the state flow, while verify either saves
 * the PIN with its length to session preferences or signals rejection and clears the entry.
 */
package com.obrolio.feature.auth.pin

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.obrolio.core.data.auth.AuthSessionPreferences
import com.obrolio.core.data.feedback.AppFeedback
import com.obrolio.feature.auth.pin.model.PinLength

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class PinConfirmViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val sessionPreferences: AuthSessionPreferences,
    private val feedback: AppFeedback
) : ViewModel() {
    private val originalPin: String = savedStateHandle["pin"] ?: ""
    /**
     * The values are read from the SavedStateHandle keys "pin" and "length", and a missing value
     * falls back to an empty PIN or a length of 4.
     */
    private val pinLength: PinLength = PinLength.fromValue(savedStateHandle["length"] ?: 4)
    private val _uiState = MutableStateFlow(PinConfirmUiState(length = pinLength))
    val uiState: StateFlow<PinConfirmUiState> = _uiState.asStateFlow()

    fun onDigit(digit: Int) {
        _uiState.update {
            // Taps after the entry is full return the state unchanged, so entered never grows past
            // the length; with length 4 and "1234" entered, a fifth digit does nothing.
            if (it.entered.length >= it.length.value) return@update it
            it.copy(entered = it.entered + digit)
        }
    }

    fun onBackspace() {
        _uiState.update { it.copy(entered = it.entered.dropLast(1)) }
    }

    fun verify(): Boolean {
        val state = _uiState.value
        // Calls made before the entry is full return false with no feedback and no state change.
        if (state.entered.length != state.length.value) return false
        return if (state.entered == originalPin) {
            sessionPreferences.savePin(originalPin, pinLength.value)
            true
        } else {
            feedback.reject()
            // Clearing entered sets isComplete back to false, which lets the route's effect run
            // again on the next full entry.
            _uiState.update { it.copy(entered = "", errorText = "ПИН-коды не совпадают") }
            false
        }
    }

}
