/*
 * Adapts a bonded Bluetooth device to the PhysicalReader interface. openTransmitter returns a
 * BtTransmitter that hands each APDU's bytes straight to the device. The transmitter checks the
 * device connection when it is created and again before each transmit, and throws
 * InvalidHandleException if the device is down.
 */
package ru.ralvitor.rtcore.bluetooth;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.Objects;

import ru.ralvitor.rtcore.bluetooth.device.BtBondedDevice;
import ru.ralvitor.rtcore.exception.pcsc.InvalidHandleException;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.reader.PhysicalReader;
import ru.ralvitor.rtcore.reader.card.Apdu;

class BtPhysicalReader implements PhysicalReader {
    final BtBondedDevice mBondedDevice;

    public BtPhysicalReader(@NonNull BtBondedDevice bondedDevice) {
        mBondedDevice = Objects.requireNonNull(bondedDevice);
    }

    @NonNull
    @Override
    public PhysicalReader.Transmitter openTransmitter() throws PcscException {
        return new BtTransmitter();
    }

    public class BtTransmitter implements Transmitter {
        public BtTransmitter() throws InvalidHandleException {
            requireConnected();
        }

        /**
         * The transmitter holds no resources of its own, so closing it leaves the bonded device
         * untouched.
         */
        @Override
        public void close() {
            // NOP
        }

        private void requireConnected() throws InvalidHandleException {
            if (!mBondedDevice.isConnected()) {
                throw new InvalidHandleException("Bluetooth device is not connected");
            }
        }

        @NonNull
        @Override
        public ByteBuffer transmit(@NonNull Apdu command) throws PcscException {
            // The check is repeated here because the device can disconnect after the transmitter
            // was opened.
            requireConnected();
            return mBondedDevice.transmit(command.asByteBuffer());
        }
    }
}
