package com.obrolio.feature.onboarding.ukep.usbkey

import com.obrolio.core.data.localsign.usb.ConnectedUsbToken

/**
 * Holds only the detected token; hasToken and tokenName are derived from it, so null means no
 * token.
 */
data class UsbKeyUiState(
  val detected: ConnectedUsbToken? = null,
) {
  /** True when a USB token is attached. */
  val hasToken: Boolean get() = detected != null
  /** Display name of the detected token, or an empty string when none is attached. */
  val tokenName: String get() = detected?.displayName.orEmpty()
}
