/*
 * Opens one of two CCID reader types for a USB device: readerKind 0 opens CcidInterruptPcscReader,
 * and any other value opens CcidTokenPcscReader. The constructor only stores the manager, device
 * and kind until createReader is called.
 */
package ru.ralvitor.rtcore.usb.ccid;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public final class CcidPcscReaderFactory {

    public final int readerKind;
    public final UsbManager usbManager;
    public final UsbDevice usbDevice;

    public CcidPcscReaderFactory(UsbManager usbManager, UsbDevice usbDevice, int readerKind) {
        this.readerKind = readerKind;
        this.usbManager = usbManager;
        this.usbDevice = usbDevice;
    }

    public final Object createReader() {
        switch (readerKind) {
            case 0:
                return CcidInterruptPcscReader.openUsbDevice(usbManager, usbDevice);
            default:
                return CcidTokenPcscReader.openUsbDevice(usbManager, usbDevice);
        }
    }
}
