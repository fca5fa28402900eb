/*
 * Serves one accepted local socket connection on its own single thread: it announces the
 * connection, negotiates the protocol version, then loops a version-specific MessageDispatcher
 * until the thread is interrupted or a read fails. start() must be called to begin, and shutdown()
 * interrupts the loop, either from outside or when a version-2 Close message arrives through
 * onScardReleaseContext. However the loop ends, disconnect() closes the dispatcher and socket and
 * then tells every listener the client is gone.
 */
package ru.ralvitor.rtcore.network;

import android.net.LocalSocket;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.ralvitor.proto.PcscVersion$Version;
import ru.ralvitor.rtcore.exception.ConnectionClosedException;
import ru.ralvitor.rtcore.exception.UnsupportedMessageException;
import ru.ralvitor.rtcore.network.api.Parameters;

import unnamed.LogConfig;
import unnamed.ProtoBase;

class NetworkClient implements Version2MessageDispatcher.Listener {
    public interface Listener {
        void onClientConnected(@NonNull NetworkClient networkClient);
        void onClientDisconnected(@NonNull NetworkClient networkClient);
    }

    private static final int READ_CHUNK_SIZE = 8192;

    /**
     * Copy-on-write so listeners can be added from the accepting thread while this client's thread
     * iterates them.
     */
    @NonNull private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<>();

    @NonNull private final Parameters mParameters;
    @NonNull private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    @NonNull private final Socket mSocket;

    /**
     * Set only on the interact thread once a version is agreed; stays null if negotiation fails,
     * which disconnect checks for.
     */
    @Nullable private MessageDispatcher mMessageDispatcher;

    public NetworkClient(@NonNull LocalSocket localSocket, @NonNull Parameters parameters)
            throws IOException {
        mSocket = new Socket(localSocket);
        mParameters = Objects.requireNonNull(parameters);
    }

    private void interact() {
        Thread.currentThread().setName(getClass().getName() + " " + Thread.currentThread().getName());
        try {
            //noinspection Convert2streamapi
            for (Listener listener : mListeners) {
                listener.onClientConnected(this);
            }

            int protocolVersion = matchProtocolVersion();
            switch (protocolVersion) {
                case 1:
                    mMessageDispatcher = new Version1MessageDispatcher(mSocket, mParameters);
                    break;
                case 2: {
                    Version2MessageDispatcher version2MessageDispatcher =
                            new Version2MessageDispatcher(mSocket, mParameters);
                    // Version 2 can ask to end the session with a Close message; registering here
                    // lets that message shut this client down.
                    version2MessageDispatcher.addListener(this);
                    mMessageDispatcher = version2MessageDispatcher;
                    break;
                }
                default: throw new RuntimeException("Unsupported protocol version: " +
                        protocolVersion);
            }

            // shutdownNow() on mExecutor interrupts this thread; the flag is checked only between
            // dispatch calls, so a request in progress finishes first.
            while (!Thread.currentThread().isInterrupted()) {
                mMessageDispatcher.dispatch();
            }

        } catch (ConnectionClosedException e) {
            if (LogConfig.isLoggable(Log.INFO)) {
                Log.i(getClass().getName(), e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit path, including interruption, handshake failure and parse errors.
            disconnect();
        }
    }

    private void disconnect() {
        if (LogConfig.isLoggable(Log.VERBOSE)) {
            Log.v(getClass().getName(), ">disconnect");
        }

        // Calling shutdownNow again is harmless once the executor is already shut down.
        shutdown();

        if (mMessageDispatcher != null) {
            mMessageDispatcher.close();
        }

        try {
            try {
                // The inner finally makes sure the socket is closed even if shutdownInput throws.
                mSocket.socket.shutdownInput();
            } finally {
                mSocket.close();
            }
        } catch (IOException e) {
            if (LogConfig.isLoggable(Log.WARN)) {
                Log.w(getClass().getName(), e.getMessage());
            }
        }

        //noinspection Convert2streamapi
        for (Listener listener : mListeners) {
            listener.onClientDisconnected(this);
        }

        if (LogConfig.isLoggable(Log.VERBOSE)) {
            Log.v(getClass().getName(), "<disconnect");
        }
    }

    /**
     * Handshake: a 4-byte socket type that must be 0, then a 4-byte size and a serialized version
     * message; the reply is a 4-byte size followed by the chosen version message.
     */
    private int matchProtocolVersion() throws IOException, UnsupportedMessageException {
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);

        mSocket.input.readData(byteBuffer);
        int socketType = byteBuffer.getInt(0);
        if (socketType != 0) {
            throw new UnsupportedMessageException("Unsupported socket type: " + socketType);
        }

        // Reuses the same 4-byte buffer for the size of the version message.
        mSocket.input.readData(byteBuffer);
        ByteBuffer versionBuffer = readSizedBuffer(byteBuffer.getInt(0));

        PcscVersion$Version requestVersion =
                PcscVersion$Version.parseFrom(versionBuffer.array());
        // Requests for 1 or 2 are echoed back; any other value, e.g. 5, is answered with 2.
        int versionNum = (requestVersion.getVersion() == 1 ||
                requestVersion.getVersion() == 2) ? requestVersion.getVersion() : 2;

        ProtoBase responseBuilder = PcscVersion$Version.newBuilder();
        ((PcscVersion$Version) responseBuilder.edit()).setVersion(versionNum);
        PcscVersion$Version responseVersion = (PcscVersion$Version) responseBuilder.build();

        // Absolute put, so the buffer's position after the earlier reads does not matter.
        byteBuffer.putInt(0, responseVersion.getSerializedSize());
        mSocket.output.write(byteBuffer.array());
        responseVersion.writeTo(mSocket.output);

        return versionNum;
    }

    @NonNull
    private ByteBuffer readSizedBuffer(int size) throws IOException {
        // Same chunked read as MessageDispatcher.readByteBuffer, needed here because no dispatcher
        // exists yet during the handshake.
        if (size < 0) {
            throw new IOException("Invalid message size: " + size);
        }
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        while (size - received.size() > READ_CHUNK_SIZE) {
            ByteBuffer chunk = ByteBuffer.allocate(READ_CHUNK_SIZE);
            mSocket.input.readData(chunk);
            received.write(chunk.array(), 0, chunk.capacity());
        }
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.put(received.toByteArray());
        mSocket.input.readData(buffer);
        return buffer;
    }

    public void addListener(@NonNull Listener listener) {
        mListeners.add(Objects.requireNonNull(listener));
    }

    @NonNull
    public Socket getSocket() {
        return mSocket;
    }

    @Override
    public void onScardReleaseContext() {
        shutdown();
    }

    public void shutdown() {

        mExecutor.shutdownNow();
    }

    public void start() {
        // The executor has one thread, so interact runs on a dedicated thread; a second start
        // would only queue behind the first.
        mExecutor.submit(this::interact);
    }
}
