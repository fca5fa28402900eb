package com.obrolio.feature.onboarding.ukep.usbkey

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.localsign.usb.UsbTokenWatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Live view onto [UsbTokenWatcher.observe]: the first attached token becomes
 * [UsbKeyUiState.detected].
 */
@HiltViewModel
class UsbKeyViewModel @Inject constructor(
  watcher: UsbTokenWatcher,
) : ViewModel() {

  /**
   * Only the first attached token is shown. An empty list gives detected = null.
   */
  private val _uiState = watcher.observe().map { attached ->
    UsbKeyUiState(detected = attached.firstOrNull())
  }

  /**
   * The watcher keeps running for 5 s after the last collector leaves, so a brief screen rotation
   * does not restart it. Until the first emission, the state reads as no token.
   */
  val uiState: StateFlow<UsbKeyUiState> = _uiState.stateIn(
    scope = viewModelScope,
    started = SharingStarted.WhileSubscribed(5000),
    initialValue = UsbKeyUiState(),
  )
}
