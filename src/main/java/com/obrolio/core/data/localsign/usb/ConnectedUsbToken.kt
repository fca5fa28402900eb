/*
 * Holds what is known about one connected USB token, including permission state.
 */
package com.obrolio.core.data.localsign.usb

data class ConnectedUsbToken(
    val deviceName: String,
    val displayName: String,
    val spec: UsbTokenSpec,
    val hasPermission: Boolean,
)
