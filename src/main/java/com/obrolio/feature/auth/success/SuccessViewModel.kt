/*
 * Loads the profile once when the view model is created, then marks the state ready. The route
 * collects uiState as a read-only StateFlow, and only this class changes it.
 */
package com.obrolio.feature.auth.success

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obrolio.core.data.profile.ProfileRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SuccessViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(SuccessUiState())
    val uiState: StateFlow<SuccessUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            profileRepository.fetchProfile()
            // This runs only after fetchProfile returns, so the button keeps loading until the
            // profile call has finished. Copying the value keeps any other fields of the state as
            // they are.
            _uiState.value = _uiState.value.copy(isReady = true)
        }
    }
}
