/*
 * Wraps a bonded Bluetooth device as a PC/SC reader. The constructor injects a BtPhysicalReader
 * for the device and then calls insertCard, so a new reader starts out with a card present.
 * getBondedDevice reads the device back through that physical reader.
 */
package ru.ralvitor.rtcore.bluetooth;

import androidx.annotation.NonNull;

import ru.ralvitor.rtcore.bluetooth.device.BtBondedDevice;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.reader.AbstractPcscReader;

/**
 * Отображает связанное Bluetooth-устройство в абстрактный PC/SC-ридер.
 */
class BtPcscReader extends AbstractPcscReader<BtPhysicalReader> {
    public BtPcscReader(@NonNull BtBondedDevice bondedDevice) throws PcscException {
        injectPhysicalReader(new BtPhysicalReader(bondedDevice));
        insertCard();
    }

    @NonNull
    public BtBondedDevice getBondedDevice() {
        return mPhysicalReader.mBondedDevice;
    }

    @Override
    public String getReaderNamePrefix() {
        return "Aktiv Ralvitor ECP BT";
    }
}
