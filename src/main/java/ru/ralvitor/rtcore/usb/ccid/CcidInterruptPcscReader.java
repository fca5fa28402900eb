/*
 * USB CCID reader whose card state follows interrupt notifications. The constructor builds the
 * physical reader and starts a CcidInterruptMonitor on the io scheduler with unbounded repeats. It
 * then registers itself as the monitor's listener and tries insertCard. Monitor callbacks update
 * the card under this object's lock and are forwarded to CcidListener instances.
 */
package ru.ralvitor.rtcore.usb.ccid;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.usb.ccid.message.InterruptReceiver;

import unnamed.LogConfig;
import unnamed.UsbConnectionStore;

final class CcidInterruptPcscReader extends AbstractCcidPcscReader<AbstractCcidPcscReader.CcidPhysicalReader>
        implements CcidInterruptMonitor.Listener
{
    private final CcidInterruptMonitor mCcidInterruptMonitor;

    public interface CcidListener
    {
        void onCardInserted(final CcidInterruptPcscReader ccidInterruptPcscReader);

        void onCardRemoved(final CcidInterruptPcscReader ccidInterruptPcscReader);
    }

    private final CopyOnWriteArraySet<CcidListener> mCcidListeners = new CopyOnWriteArraySet<>();

    public void addCcidListener(CcidListener ccidListener)
    {
        mCcidListeners.add(Objects.requireNonNull(ccidListener));
    }

    private static String emptyReaderMessage()
    {
        return "Empty CcidInterruptPcscReader was created";
    }

    public CcidInterruptPcscReader(
            UsbManager usbManager,
            UsbDevice usbDevice,
            UsbInterface usbInterface) throws PcscException
    {
        super(usbDevice);

        injectPhysicalReader(new CcidPhysicalReader(
                usbInterface,
                new UsbConnectionStore(() -> usbManager.openDevice(usbDevice), UsbDeviceConnection::close)
        ));

        mCcidInterruptMonitor = new CcidInterruptMonitor(
                new InterruptReceiver(mPhysicalReader),
                new CcidInterruptMonitor.RxParameters(Long.MAX_VALUE, Schedulers.io()));
        mCcidInterruptMonitor.addListener(this);

        // Unlike CcidTokenPcscReader, a failed insertCard does not abort construction, so the
        // reader exists without a card. The stack trace is written only when DEBUG logging is
        // enabled.
        try
        {
            insertCard();
        }
        catch (Exception e)
        {
            String name = CcidInterruptPcscReader.class.getName();
            if (LogConfig.isLoggable(Log.DEBUG))
            {
                Log.println(Log.DEBUG, name, emptyReaderMessage() + "\n" + Log.getStackTraceString(e));
            }
        }
    }

    @Override
    public synchronized void closeResources() throws PcscException
    {
        try
        {
            // The monitor is closed only while isConnected() is false. The finally block makes
            // super.closeResources run even when closing the monitor throws.
            if (!isConnected())
            {
                mCcidInterruptMonitor.close();
            }
        }
        finally
        {
            super.closeResources();
        }
    }

    @Override
    public void onCardInserted()
    {
        try
        {
            // This takes the same lock that closeResources holds, and the hasCard check drops
            // repeated insertion notifications for a card already inserted. Listeners are called
            // after the lock is released and only when insertCard succeeded; on failure the trace
            // is printed and nothing is forwarded.
            synchronized (this)
            {
                if (hasCard())
                {
                    return;
                }
                insertCard();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
        for (CcidListener ccidListener : mCcidListeners)
        {
            ccidListener.onCardInserted(this);
        }
    }

    @Override
    public void onCardRemoved()
    {
        // Removal only forwards the event; no card state is changed here.
        for (CcidListener ccidListener : mCcidListeners)
        {
            ccidListener.onCardRemoved(this);
        }
    }
}
