/*
 * Pairs a USB device with the broadcast PendingIntent used to request its permission.
 */
package ru.ralvitor.rtcore.usb

import android.app.PendingIntent
import android.hardware.usb.UsbDevice

internal data class PendingPermissionRequest(
    val pendingIntent: PendingIntent,
    val usbDevice: UsbDevice,
)
