/*
 * Turns Android USB attach and detach callbacks into PC/SC readers in the registry kept by the
 * base manager. On attach, each smart-card interface of the device is passed to the subclass's
 * makeReader and the result is added; on detach, every reader whose device equals the detached one
 * is removed. open builds a handle whose protocol comes from the card's ATR.
 */
package ru.ralvitor.rtcore.usb;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import java.util.Objects;

import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.handle.Handle;
import ru.ralvitor.rtcore.reader.AllPcscReaderManager;
import ru.ralvitor.rtcore.reader.DefaultPcscReaderManager;
import ru.ralvitor.rtcore.reader.PcscReader;

import unnamed.LogConfig;

public abstract class UsbPcscReaderManager<TReader extends UsbPcscReader<?>> extends DefaultPcscReaderManager<TReader> implements UsbDeviceManager.Listener {
    private final UsbManager mUsbManager;
    public UsbPcscReaderManager(UsbManager usbManager) {
        mUsbManager = Objects.requireNonNull(usbManager);
    }

    public static boolean isReaderOfDevice(UsbDevice usbDevice, UsbPcscReader<?> reader) {
        return matchesDevice(usbDevice, reader);
    }

    /**
     * Subclasses build the reader for one interface; throwing here only skips that interface.
     */
    public abstract TReader makeReader(UsbManager usbManager, UsbDevice usbDevice, UsbInterface usbInterface) throws PcscException;

    @Override
    public void onDeviceAttached(UsbDevice usbDevice) {
        if (LogConfig.isLoggable(Log.DEBUG)) {
            Log.d(getClass().getName(), messageDeviceAttached(usbDevice));
        }

        // Interfaces are handled one by one, so a failure on one still lets the other smart-card
        // interfaces of the device become readers, and one device may yield several readers.
        for (int i = 0; i < usbDevice.getInterfaceCount(); ++i) {
            final UsbInterface usbInterface = usbDevice.getInterface(i);
            if (UsbHelperKt.isSmartCardInterface(usbInterface)) {
                try {
                    final TReader reader = makeReader(mUsbManager, usbDevice, usbInterface);
                    addReader(reader);
                } catch (Exception e) {
                    if (LogConfig.isLoggable(Log.WARN)) {
                        Log.w(
                                getClass().getName(),
                                messageCannotAddReader(usbInterface, usbDevice) + "\n" + Log.getStackTraceString(e)
                        );
                    }
                }
            }
        }
    }

    @Override
    public void onDeviceDetached(UsbDevice usbDevice) {
        if (LogConfig.isLoggable(Log.DEBUG)) {
            Log.d(getClass().getName(), messageDeviceDetached(usbDevice));
        }
        // Matching is by UsbDevice equality, so all readers built from the detached device's
        // interfaces are removed together.
        removeReaders(
                reader -> matchesDevice(usbDevice, reader)
        );
    }

    private static String messageCannotAddReader(UsbInterface usbInterface, UsbDevice usbDevice) {
        return  "Can not add reader for: " + usbInterface + ", " + usbDevice;
    }

    private static String messageDeviceAttached(UsbDevice usbDevice) {
        return "onDeviceAttached " + usbDevice;
    }

    private static String messageDeviceDetached(UsbDevice usbDevice) {
        return "onDeviceDetached " + usbDevice;
    }

    /**
     * A null reader fails fast with NullPointerException instead of counting as a non-match.
     */
    private static boolean matchesDevice(UsbDevice usbDevice, UsbPcscReader<?> reader) {
        return Objects.requireNonNull(reader).getDevice().equals(usbDevice);
    }

    @Override
    public Handle open(
            AllPcscReaderManager allPcscReaderManager,
            PcscReader reader,
            Handle.ShareMode shareMode,
            int preferredProtocols
    ) throws PcscException {
        // The preferred protocols are passed on but do not choose the protocol; for example, an
        // ATR whose first offered protocol is 0 yields 1.
        final int protocol = reader.getCard().getAtr().getFirstOfferedProtocol();
        // ATR protocol T=1 maps to PC/SC protocol value 2, otherwise T=0 (1)
        return Handle.getInstance(
                allPcscReaderManager,
                reader,
                (protocol == 1) ? 2 : 1,
                shareMode,
                preferredProtocols
        );
    }
}
