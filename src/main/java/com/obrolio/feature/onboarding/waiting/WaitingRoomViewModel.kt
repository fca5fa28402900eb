/*
 * Drives the waiting screen's re-check. Only one check runs at a time: it asks the repository
 * where entry should lead, then calls onLinked for Main or onNotFound for Onboarding. The checking
 * flow tells the UI that a check is running.
 */
package com.obrolio.feature.onboarding.waiting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.context.CustomerContextRepository
import com.obrolio.core.data.context.EntryDestination
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class WaitingRoomViewModel @Inject constructor(
    private val customerContext: CustomerContextRepository,
) : ViewModel() {

    private val _checking = MutableStateFlow(false)
    val checking: StateFlow<Boolean> = _checking.asStateFlow()

    fun checkInvite(onLinked: () -> Unit, onNotFound: () -> Unit) {
        // Repeat taps during a check are ignored, with no callback.
        if (_checking.value) return
        _checking.value = true
        viewModelScope.launch {
            val dest = customerContext.resolveEntry()
            // Cleared before the callbacks, so a callback that starts a new check is not dropped
            // by the guard.
            _checking.value = false
            when (dest) {
                EntryDestination.Main -> onLinked()
                EntryDestination.Onboarding -> onNotFound()
            }
        }
    }
}
