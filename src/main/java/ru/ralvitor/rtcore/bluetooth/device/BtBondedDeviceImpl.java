/*
 * Drives a paired Bluetooth device that exchanges framed commands over one BtConnection, which
 * gets a back-reference to this object so it can send the synchronize command while it connects.
 * Lifecycle calls such as initialize, breakConnectionAndBeginReestablishing, close and addListener
 * are forwarded to that connection. synchronize and transmit both go through innerTransmit, which
 * locks the connection's monitor, stamps the request with the connection's next packet number and
 * hands it to BtTransport. Until a socket exists, transmitting fails with InvalidHandleException,
 * so initialize has to start the connection first.
 */
package ru.ralvitor.rtcore.bluetooth.device;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

import ru.ralvitor.rtcore.bluetooth.device.exception.BadDataBtException;
import ru.ralvitor.rtcore.bluetooth.device.exception.BtException;
import ru.ralvitor.rtcore.exception.pcsc.InternalErrorException;
import ru.ralvitor.rtcore.exception.pcsc.InvalidHandleException;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;

import unnamed.LogConfig;

class BtBondedDeviceImpl implements BtBondedDevice {
    private static final int MAX_TRANSMIT_ATTEMPTS = 3;
    private static final int MAX_RESPONSE_SIZE = 258;
    private final BluetoothDevice mBluetoothDevice;
    private final BtConnection mConnection;

    public BtBondedDeviceImpl(BluetoothDevice bluetoothDevice) {
        mBluetoothDevice = Objects.requireNonNull(bluetoothDevice);
        mConnection = new BtConnection(this);
    }

    /**
     * Holding the connection's monitor keeps one request and its reply paired on the stream. A
     * BadDataBtException resends the identical message, packet number included, up to three times
     * and then raises InternalErrorException. Any other BtException drops the socket, restarts
     * background connecting and fails at once.
     */
    private ByteBuffer innerTransmit(Header.Pid pid, ByteBuffer data) throws PcscException {
        synchronized (mConnection) {
            if (!mConnection.isValid()) {
                throw new InvalidHandleException("Bluetooth connection is not valid");
            }
            Message request = Message.makeCommandMessage(pid, data, mConnection.nextPacketNumber());
            for (int i = 0; i < MAX_TRANSMIT_ATTEMPTS; ++i) {
                try {
                    Message reply = BtTransport.transmit(mConnection, request);
                    return reply.getCommand();
                } catch (BadDataBtException e) {
                    String tag = getClass().getName();
                    if (LogConfig.isLoggable(Log.DEBUG)) {
                        Log.println(Log.DEBUG, tag, e.getMessage());
                    }
                } catch (BtException e) {
                    breakConnectionAndBeginReestablishing();
                    throw new InternalErrorException("Error while transmit APDU", e);
                }
            }
            throw new InternalErrorException("Error while transmit APDU");
        }
    }

    @Override
    public void addListener(Listener listener) {
        mConnection.addListener(listener);
    }

    @Override
    public void breakConnectionAndBeginReestablishing() {
        mConnection.breakConnection();
        mConnection.beginEstablishingConnection();
    }

    @Override
    public void close() {
        mConnection.close();
    }

    @Override
    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    @Override
    public void initialize() {
        mConnection.beginEstablishingConnection();
    }

    @Override
    public boolean isConnected() {
        return mConnection.isConnected();
    }

    @Override
    public void synchronize() throws PcscException {
        innerTransmit(Header.Pid.SYNCHRONIZE_COMMAND, ByteBuffer.allocate(0));
    }

    @Override
    public ByteBuffer transmit(ByteBuffer capdu) throws PcscException {
        // Copies the bytes from capdu's position to its limit and advances capdu's position; the
        // allocation uses capdu.limit(), so its size matches the data only when capdu's position
        // is zero.
        ByteBuffer request = ByteBuffer.allocate(capdu.limit()).put(capdu);
        ByteBuffer response = ByteBuffer.allocate(MAX_RESPONSE_SIZE);
        ByteBuffer serverResponse = innerTransmit(Header.Pid.TRANSMIT_COMMAND, request);
        ((Buffer) response.put(serverResponse)).limit(response.position()).position(0);
        return response.slice();
    }
}
