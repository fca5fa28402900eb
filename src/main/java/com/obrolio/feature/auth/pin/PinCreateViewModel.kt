/*
 * Keeps PIN-entry state in a single StateFlow and changes it only through atomic update calls, so
 * length and digits change together.
 */
package com.obrolio.feature.auth.pin

import androidx.lifecycle.ViewModel
import com.obrolio.feature.auth.pin.model.PinLength
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class PinCreateViewModel @Inject constructor() : ViewModel() {

    private val _uiState = MutableStateFlow(PinCreateUiState())
    val uiState: StateFlow<PinCreateUiState> = _uiState.asStateFlow()

    fun onLengthSelect(length: PinLength) {
        // Clearing the digits keeps entered within the new limit.
        _uiState.update { it.copy(length = length, entered = "") }
    }

    fun onDigit(digit: Int) {
        _uiState.update { state ->
            if (state.entered.length < state.length.value) {
                state.copy(entered = state.entered + digit)
            } else state
        }
    }

    fun onBackspace() {
        // dropLast on an empty string returns an empty string, so backspace with nothing typed
        // changes nothing.
        _uiState.update { it.copy(entered = it.entered.dropLast(1)) }
    }

    fun reset() {
        _uiState.update { it.copy(entered = "") }
    }
}
