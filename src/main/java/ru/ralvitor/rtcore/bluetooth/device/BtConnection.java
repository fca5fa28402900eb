/*
 * Keeps one RFCOMM socket to a bonded device, together with a connected flag and a packet counter
 * guarded by a read-write lock, plus a listener set. beginEstablishingConnection starts an Rx
 * retry loop that runs connect on the IO scheduler until a socket opens and the device answers the
 * synchronize command; only then is the flag set and listeners told. BtTransport then uses write,
 * getBytesAvailable and read on that socket, and calls reconnect when replies stop.
 * breakConnection and close drop the socket and report a disconnect only if the flag was set.
 */
package ru.ralvitor.rtcore.bluetooth.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.SerialDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ru.ralvitor.rtcore.bluetooth.device.exception.BrokenStreamBtException;

import unnamed.LockGuard;
import unnamed.LogConfig;

/*package*/ class BtConnection implements Closeable {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    // Time to wait before reconnecting after an error (in milliseconds)
    private static final int RECONNECT_TIMEOUT_MS = 1024;

    private static final int CONNECT_TIMEOUT_MS = 3000;

    /**
     * A copy-on-write set, so listeners can be added or removed while a notification iterates,
     * without locking; adding the same listener twice has no effect.
     */
    private final CopyOnWriteArraySet<BtBondedDevice.Listener> mListeners = new CopyOnWriteArraySet<>();

    private final BtBondedDevice mBondedDevice;
    /**
     * Changed only through setConnectedState, so listeners hear about real transitions only.
     */
    private boolean mIsConnected;
    private Socket mSocket;
    /**
     * Reset to zero in connect after each socket is created and advanced by nextPacketNumber; as a
     * short it wraps from 32767 to -32768.
     */
    private short mPacketNumber;
    private final ReadWriteLock mLock = new ReentrantReadWriteLock();

    /**
     * Holds the current retry-loop subscription; setting a new one disposes the previous one, so
     * at most one loop runs.
     */
    private final SerialDisposable mEstablishDisposable = new SerialDisposable();

    private final Completable mEstablishRetryObservable;

    /**
     * A timeout cuts each attempt off after 3000 ms. onErrorComplete turns that or any other error
     * into completion, so repeatUntil checks isConnected again and resubscribes; connect catches
     * its own failures, so a failed attempt also just completes and repeats.
     */
    public BtConnection(BtBondedDevice bondedDevice) {
        // Pipeline that performs connection attempts and repeats them until connected
        mEstablishRetryObservable = Completable.fromAction(this::connect)
                .subscribeOn(Schedulers.io())
                .timeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS, Schedulers.computation())
                .onErrorComplete()
                .repeatUntil(this::isConnected)
                .observeOn(Schedulers.io());
        mBondedDevice = Objects.requireNonNull(bondedDevice);
    }

    private void closeSocket() {
        if (mSocket != null) {
            mSocket.close();
            mSocket = null;
        }
    }

    /**
     * Holds the write lock for the whole attempt, so readers of the flag or the socket wait until
     * it ends. synchronize calls back into this object through the bonded device, which works
     * because a thread that holds a ReentrantReadWriteLock's write lock can also take its read and
     * write locks. Any failure closes the half-open socket and leaves the flag false, so the retry
     * loop tries again.
     */
    private void connect() {
        try (LockGuard ignored = LockGuard.write(mLock)) {
            try {
                createConnectedSocket();
                mPacketNumber = 0;
                mBondedDevice.synchronize();
                // Listeners are called here while the write lock is still held.
                notifyConnectedStateChanged(setConnectedState(true));
            } catch (BrokenStreamBtException e) {
                closeSocket();
            } catch (Exception e) {
                e.printStackTrace();
                closeSocket();
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void createConnectedSocket() throws BrokenStreamBtException {
        try {
            // The socket is stored before connect() is called, so a failing connect leaves a
            // socket for closeSocket to close.
            mSocket = new Socket(
                    mBondedDevice
                            .getBluetoothDevice()
                            .createRfcommSocketToServiceRecord(SPP_UUID));
            mSocket.socket.connect();
        } catch (IOException e) {
            throw new BrokenStreamBtException(e);
        }
    }

    public static void establishConnection(BtConnection connection) {
        connection.connect();
    }

    /**
     * Returns the new state only when it differs; calling with false while already disconnected
     * returns empty, and no listener fires.
     */
    private Optional<Boolean> setConnectedState(boolean isConnected) {
        if (mIsConnected == isConnected) {
            return Optional.empty();
        }

        mIsConnected = isConnected;
        return Optional.of(isConnected);
    }

    private void notifyConnectedStateChanged(Optional<Boolean> isConnected) {
        isConnected.ifPresent(connected -> {
            for (BtBondedDevice.Listener listener : mListeners) {
                if (connected) {
                    listener.onBondedDeviceConnected(mBondedDevice);
                } else {
                    listener.onBondedDeviceDisconnected(mBondedDevice);
                }
            }
        });
    }

    /**
     * Adds an object to the list of listeners.
     *
     * @param listener New listener.
     */
    public void addListener(BtBondedDevice.Listener listener) {
        mListeners.add(Objects.requireNonNull(listener));
    }

    /**
     * The operation to establish a connection to a socket.
     */
    public void beginEstablishingConnection() {
        // The check runs under the write lock, so a new loop cannot replace one whose connect has
        // just succeeded; when not connected, a running loop is disposed and replaced.
        try (LockGuard ignored = LockGuard.write(mLock)) {
            if (isConnected()) {
                return;
            }
            mEstablishDisposable.set(mEstablishRetryObservable.subscribe());
        }
    }

    /**
     * Closes the connection between the device pair.
     */
    public void breakConnection() {
        Optional<Boolean> isConnected;
        try (LockGuard ignored = LockGuard.write(mLock)) {
            isConnected = setConnectedState(false);
            closeSocket();
        }
        // Listeners are notified only after the lock is released.
        notifyConnectedStateChanged(isConnected);
    }

    /**
     * Stops establishing the connection and closes the socket
     */
    @Override
    public void close() {
        // Disposing first stops the retry loop, so it cannot reopen a socket right after
        // breakConnection closes it.
        mEstablishDisposable.dispose();
        breakConnection();
    }

    public int getBytesAvailable() throws BrokenStreamBtException {
        int availableSize;
        try {
            Lock lock = mLock.readLock();
            lock.lock();
            try {
                // A missing socket raises NullPointerException, which is not turned into
                // BrokenStreamBtException.
                Objects.requireNonNull(mSocket);
                availableSize = mSocket.inputStream.available();
            } finally {
                lock.unlock();
            }
        } catch (IOException e) {
            throw new BrokenStreamBtException(e);
        }
        return availableSize;
    }

    public boolean isConnected() {
        Lock lock = mLock.readLock();
        lock.lock();
        try {
            return mIsConnected;
        } finally {
            lock.unlock();
        }
    }

    public boolean isValid() {
        boolean isValid;
        Lock lock = mLock.readLock();
        lock.lock();
        try {
            isValid = mSocket != null;
        } finally {
            lock.unlock();
        }
        return isValid;
    }

    public short nextPacketNumber() {
        try (LockGuard ignored = LockGuard.write(mLock)) {
            // Post-increment: after connect resets the counter, the synchronize request gets 0 and
            // the first transmit gets 1.
            return mPacketNumber++;
        }
    }

    public int read(byte[] buffer) throws BrokenStreamBtException {
        int length;
        InputStream inputStream;
        // The blocking read runs outside the lock, so closing the socket can unblock it. End of
        // stream is treated as a broken stream.
        Lock lock = mLock.readLock();
        lock.lock();
        try {
            Objects.requireNonNull(mSocket);
            inputStream = mSocket.inputStream;
        } finally {
            lock.unlock();
        }
        try {
            length = inputStream.read(buffer);
            if (-1 == length) {
                throw new BrokenStreamBtException("End of stream");
            }
        } catch (IOException e) {
            throw new BrokenStreamBtException(e);
        }
        return length;
    }

    /**
     * Reconnects to the server
     *
     * @throws BrokenStreamBtException If the connection has failed.
     */
    public void reconnect() throws BrokenStreamBtException {
        // Keeps the write lock through the 1024 ms pause and the new connect, so isConnected,
        // write and nextPacketNumber wait for it. It does not reset the packet counter, resend
        // synchronize or change the connected flag. If creating the socket fails, mSocket stays
        // null; if only connect() fails, the unconnected socket stays assigned.
        try (LockGuard ignored = LockGuard.write(mLock)) {
            closeSocket();

            // Wait some time before reconnection
            BtTransport.interruptibleSleep(RECONNECT_TIMEOUT_MS);
            createConnectedSocket();
        }
    }

    /**
     * Removes an object from the list of listeners.
     *
     * @param listener Listener.
     */
    public void removeListener(BtBondedDevice.Listener listener) {
        mListeners.remove(listener);
    }

    public void write(byte[] data) throws BrokenStreamBtException {
        // The write lock keeps the socket from being closed or replaced during a write and
        // serializes concurrent writers.
        try (LockGuard ignored = LockGuard.write(mLock)) {
            Objects.requireNonNull(mSocket);
            mSocket.outputStream.write(data);
        } catch (IOException e) {
            throw new BrokenStreamBtException(e);
        }
    }

    /**
     * The easiest wrapper over the BluetoothSocket. Has no synchronization.
     */
    public static class Socket implements AutoCloseable {
        final BluetoothSocket socket;

        final InputStream inputStream;

        final OutputStream outputStream;

        /**
         * Wraps the given socket and obtains its streams.
         *
         * @param socket A socket for connecting to the server.
         * @throws IOException An IOException if it was occurred when getting streams.
         */
        public Socket(BluetoothSocket socket) throws IOException {
            this.socket = socket;

            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
        }

        /**
         * Represents operation to close the socket
         */
        @Override
        public void close() {
            try {
                // A failure here is only logged at WARN, so closeSocket still clears its reference
                // after an I/O error.
                socket.close();
            } catch (IOException e) {
                String tag = getClass().getName();
                if (LogConfig.isLoggable(Log.WARN)) {
                    Log.println(Log.WARN, tag, "Could not close the client socket");
                }
            }
        }
    }
}
