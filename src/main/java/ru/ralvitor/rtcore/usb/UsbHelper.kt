/*
 * Detects whether a USB device has an interface whose class, subclass and protocol all equal the
 * constants below, checking every interface index.
 */
package ru.ralvitor.rtcore.usb

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbInterface

fun UsbDevice.hasSmartCardInterface() = (0 until interfaceCount).any { getInterface(it).isSmartCardInterface() }

fun UsbInterface.isSmartCardInterface() =
    interfaceClass == CLASS && interfaceSubclass == SUBCLASS && interfaceProtocol == PROTOCOL

private const val CLASS = 0x0b
private const val SUBCLASS = 0x00
private const val PROTOCOL = 0x00
