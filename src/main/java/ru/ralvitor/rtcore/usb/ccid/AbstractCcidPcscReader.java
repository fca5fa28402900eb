/*
 * Base for USB CCID readers. It hands the device to UsbPcscReader and defines CcidPhysicalReader,
 * a UsbPhysicalReader built from one interface and a UsbConnectionStore, whose transmitters are
 * CcidTransmitter instances.
 */
package ru.ralvitor.rtcore.usb.ccid;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;

import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.reader.PhysicalReader;
import ru.ralvitor.rtcore.usb.UsbPcscReader;

import unnamed.UsbConnectionStore;

abstract class AbstractCcidPcscReader<R extends AbstractCcidPcscReader.CcidPhysicalReader> extends UsbPcscReader<R>
{
    public AbstractCcidPcscReader(UsbDevice usbDevice)
    {
        super(usbDevice);
    }

    public static class CcidPhysicalReader extends UsbPhysicalReader
    {
        public CcidPhysicalReader(UsbInterface usbInterface,
                                  UsbConnectionStore transport) throws PcscException
        {
            super(usbInterface, transport);
        }

        /**
         * Each call creates a new CcidTransmitter bound to this physical reader; no transmitter is
         * cached or reused.
         */
        @Override
        public PhysicalReader.Transmitter openTransmitter() throws PcscException
        {
            return new CcidTransmitter(this);
        }
    }
}
