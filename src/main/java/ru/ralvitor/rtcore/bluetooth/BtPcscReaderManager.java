/*
 * Keeps PC/SC readers in step with bonded Bluetooth devices. As a BtBondedDevice.Listener it adds
 * a reader when a device connects and removes readers for that device when it disconnects. open
 * builds handles for those readers through Handle.getInstance.
 */
package ru.ralvitor.rtcore.bluetooth;

import android.util.Log;

import androidx.annotation.NonNull;

import ru.ralvitor.rtcore.bluetooth.device.BtBondedDevice;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.handle.Handle;
import ru.ralvitor.rtcore.reader.AllPcscReaderManager;
import ru.ralvitor.rtcore.reader.DefaultPcscReaderManager;
import ru.ralvitor.rtcore.reader.PcscReader;

import unnamed.LogConfig;

/**
 * Менеджер PC/SC-ридеров для связанных Bluetooth-устройств.
 */
public class BtPcscReaderManager extends DefaultPcscReaderManager<BtPcscReader>
        implements BtBondedDevice.Listener {
    @Override
    public void onBondedDeviceConnected(@NonNull BtBondedDevice bondedDevice) {
        try {
            addReader(new BtPcscReader(bondedDevice));
        } catch (Exception e) {
            // Construction failures, such as a PcscException from the reader constructor, are not
            // rethrown. They are logged with their stack trace only when LogConfig allows WARN,
            // and the device is left without a reader.
            String tag = getClass().getName();
            if (LogConfig.isLoggable(Log.WARN)) {
                Log.println(Log.WARN, tag,
                        "Can not add BtPcscReader " + bondedDevice + "\n" + Log.getStackTraceString(e));
            }
        }
    }

    @Override
    public void onBondedDeviceDisconnected(@NonNull BtBondedDevice bondedDevice) {
        // Readers are matched by equals on their bonded device, so the device object passed to the
        // disconnect callback must compare equal to the one given on connect.
        removeReaders(reader -> reader.getBondedDevice().equals(bondedDevice));
    }

    @NonNull
    @Override
    public Handle open(@NonNull AllPcscReaderManager allReaderManager,
                       @NonNull PcscReader reader,
                       @NonNull Handle.ShareMode shareMode,
                       int requestedMode) throws PcscException {
        return Handle.getInstance(allReaderManager, reader,
                2, shareMode, requestedMode);
    }
}
