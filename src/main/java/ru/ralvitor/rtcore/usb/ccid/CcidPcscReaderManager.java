/*
 * Chooses and tracks CCID reader kinds for USB interfaces. makeReader picks an interrupt-driven
 * reader when the interface has an interrupt endpoint and a token reader otherwise. Observers see
 * a reader as added or removed only while it holds a card: addReader and removeReaders check
 * hasCard. Interrupt readers report later card changes back through the CcidListener callbacks.
 */
package ru.ralvitor.rtcore.usb.ccid;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import java.util.function.Predicate;

import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.usb.UsbPcscReaderManager;

import unnamed.LogConfig;

public class CcidPcscReaderManager extends UsbPcscReaderManager<AbstractCcidPcscReader<?>>
        implements CcidInterruptPcscReader.CcidListener
{
    public CcidPcscReaderManager(UsbManager usbManager)
    {
        super(usbManager);
    }

    private static String tokenReaderCreationMessage()
    {
        return "makeReader CcidTokenPcscReader";
    }

    private static String interruptReaderCreationMessage()
    {
        return "makeReader CcidInterruptPcscReader";
    }

    private static String cannotCloseResourcesMessage()
    {
        return "Cannot close reader resources";
    }

    @Override
    public void addReader(AbstractCcidPcscReader<?> reader)
    {
        // Listener setup and notification happen only when addReaderHelper returns true. An
        // interrupt reader gets this manager as its listener, so its later insertions and removals
        // reach notifyReaderAdded and notifyReaderRemoved.
        if (addReaderHelper(reader))
        {
            if (reader instanceof CcidInterruptPcscReader)
            {
                ((CcidInterruptPcscReader) reader).addCcidListener(this);
            }

            if (reader.hasCard())
            {
                notifyReaderAdded(reader);
            }
        }
    }

    @Override
    public AbstractCcidPcscReader<?> makeReader(
            UsbManager usbManager,
            UsbDevice usbDevice,
            UsbInterface usbInterface) throws PcscException
    {
        // The first interrupt-transfer endpoint decides. An interface with no endpoints, or only
        // non-interrupt ones, gets a CcidTokenPcscReader, whose constructor propagates an
        // insertCard failure.
        for (int i = 0; i < usbInterface.getEndpointCount(); ++i)
        {
            if (usbInterface.getEndpoint(i).getType() == UsbConstants.USB_ENDPOINT_XFER_INT)
            {
                LogConfig.d(getClass().getName(), CcidPcscReaderManager::interruptReaderCreationMessage);

                return new CcidInterruptPcscReader(usbManager, usbDevice, usbInterface);
            }
        }

        LogConfig.d(getClass().getName(), CcidPcscReaderManager::tokenReaderCreationMessage);

        return new CcidTokenPcscReader(usbManager, usbDevice, usbInterface);
    }

    @Override
    public void onCardInserted(CcidInterruptPcscReader ccidInterruptPcscReader)
    {
        notifyReaderAdded(ccidInterruptPcscReader);
    }

    @Override
    public void onCardRemoved(CcidInterruptPcscReader ccidInterruptPcscReader)
    {
        notifyReaderRemoved(ccidInterruptPcscReader);
    }

    @Override
    public void removeReaders(Predicate<AbstractCcidPcscReader<?>> predicate)
    {
        for (AbstractCcidPcscReader<?> reader : removeReadersHelper(predicate))
        {
            // A reader with a card is reported removed and left open here. A reader without one
            // was never reported added, so it is closed instead, and a close failure is logged at
            // INFO without stopping the loop.
            if (reader.hasCard())
            {
                notifyReaderRemoved(reader);
            }
            else
            {
                try
                {
                    reader.closeResources();
                }
                catch (PcscException e)
                {
                    String name = getClass().getName();
                    if (LogConfig.isLoggable(Log.INFO))
                    {
                        Log.println(Log.INFO, name,
                                cannotCloseResourcesMessage() + "\n" + Log.getStackTraceString(e));
                    }
                }
            }
        }
    }
}
