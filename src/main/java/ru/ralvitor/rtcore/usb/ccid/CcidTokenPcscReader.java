/*
 * CCID reader for interfaces without an interrupt endpoint. It builds its physical reader over a
 * connection opened through the UsbManager and calls insertCard once in the constructor, so a
 * failure there aborts creation rather than leaving an empty reader.
 */
package ru.ralvitor.rtcore.usb.ccid;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import ru.ralvitor.rtcore.exception.pcsc.PcscException;

import unnamed.UsbConnectionStore;

final class CcidTokenPcscReader extends AbstractCcidPcscReader<AbstractCcidPcscReader.CcidPhysicalReader>
{
    public CcidTokenPcscReader(
            UsbManager usbManager,
            UsbDevice usbDevice,
            UsbInterface usbInterface) throws PcscException
    {
        super(usbDevice);

        injectPhysicalReader(new CcidPhysicalReader(
                usbInterface,
                new UsbConnectionStore(() -> usbManager.openDevice(usbDevice), UsbDeviceConnection::close)
        ));

        insertCard();
    }
}
