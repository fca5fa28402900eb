/*
 * A closeable manager of USB devices whose listener hears each attach and detach.
 */
package ru.ralvitor.rtcore.usb

import android.hardware.usb.UsbDevice
import ru.ralvitor.rtcore.utils.ContextCloseable

/** Watches the USB smart-card devices and tells its listener which ones are usable. */
interface UsbDeviceManager : ContextCloseable {
    interface Listener {
        fun onDeviceAttached(usbDevice: UsbDevice)

        fun onDeviceDetached(usbDevice: UsbDevice)
    }
}
