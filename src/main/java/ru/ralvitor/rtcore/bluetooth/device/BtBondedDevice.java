/*
 * Describes a paired Bluetooth reader that sends command buffers and returns the responses, can
 * drop and rebuild its link, and reports link changes to listeners.
 */
package ru.ralvitor.rtcore.bluetooth.device;

import android.bluetooth.BluetoothDevice;

import java.nio.ByteBuffer;

import ru.ralvitor.rtcore.exception.pcsc.PcscException;

/** A bonded Bluetooth token reader and its connection. */
public interface BtBondedDevice extends AutoCloseable {
    void addListener(Listener listener);

    void breakConnectionAndBeginReestablishing();

    @Override
    void close();

    BluetoothDevice getBluetoothDevice();

    void initialize();

    boolean isConnected();

    void synchronize() throws PcscException;

    ByteBuffer transmit(ByteBuffer capdu) throws PcscException;

    /**
     * Both callbacks pass the device itself, so one listener can serve several readers.
     */
    interface Listener {
        void onBondedDeviceConnected(BtBondedDevice device);

        void onBondedDeviceDisconnected(BtBondedDevice device);
    }
}
