package ru.ralvitor.rtcore.usb.ccid;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import ru.ralvitor.rtcore.exception.pcsc.PcscException;

import unnamed.CacheCardTransportFactory;
import unnamed.TransportHandler;

/**
 * Reader for an interface without an interrupt endpoint. The card is inserted once during
 * construction.
 */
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
                new CacheCardTransportFactory(() -> usbManager.openDevice(usbDevice), new TransportHandler(3))
        ));

        // Unlike the interrupt reader, a failure here propagates out of the constructor.
        insertCard();
    }
}
