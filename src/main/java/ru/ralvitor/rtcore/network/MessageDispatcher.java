/*
 * Base for protocol-specific dispatchers that read length-prefixed requests from the client socket
 * and route each call to the one PCSC API instance the dispatcher owns. Subclasses implement
 * dispatch(), which the caller invokes repeatedly, each time handling one request, built on
 * readInt() for 4-byte fields and readByteBuffer() for bodies. close() releases the API and stops
 * the response sender thread.
 */
package ru.ralvitor.rtcore.network;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.ralvitor.rtcore.exception.UnsupportedMessageException;
import ru.ralvitor.rtcore.network.api.Api;
import ru.ralvitor.rtcore.network.api.Parameters;
import ru.ralvitor.rtcore.network.api.PcscApi;
import ru.ralvitor.rtcore.network.methodhandler.Method;

import unnamed.NamedThreadFactory;

public abstract class MessageDispatcher implements Closeable {

    private static final int READ_CHUNK_SIZE = 8192;

    /**
     * Single worker thread, so responses queued here are written one at a time in submission
     * order.
     */
    @NonNull protected final ExecutorService mResponseSender =
            Executors.newSingleThreadExecutor(new NamedThreadFactory(Executors.defaultThreadFactory(),
                    "ResponseSender"));
    @NonNull protected final Socket mSocket;
    @NonNull private final PcscApi mPcscApi;

    public MessageDispatcher(@NonNull Socket socket, @NonNull Parameters parameters) {
        mSocket = Objects.requireNonNull(socket);
        mPcscApi = new PcscApi(parameters);
    }

    public abstract void dispatch() throws IOException, UnsupportedMessageException;

    @Override
    public void close() {
        mPcscApi.close();
        mResponseSender.shutdownNow();
    }

    @NonNull
    public Api getApiByMethod(@NonNull Method method) throws UnsupportedMessageException {
        // Accepts the method when its API class is PcscApi's class or a supertype of it; any other
        // method is rejected.
        if (method.getApiClass().isAssignableFrom(mPcscApi.getClass())) {
            return mPcscApi;
        } else {
            throw new UnsupportedMessageException("Unsupported method: " + method);
        }
    }

    @NonNull
    public ByteBuffer readByteBuffer(int size) throws IOException {
        if (size < 0) {
            throw new IOException("Invalid message size: " + size);
        }
        // Memory grows with the data actually received rather than with the announced size
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // Example: for size 20000 this reads two 8192-byte chunks (16384 bytes), stops because
        // 3616 remain, and the final buffer receives the rest.
        while (size - received.size() > READ_CHUNK_SIZE) {
            ByteBuffer chunk = ByteBuffer.allocate(READ_CHUNK_SIZE);
            mSocket.input.readData(chunk);
            received.write(chunk.array(), 0, chunk.capacity());
        }
        ByteBuffer buffer = ByteBuffer.allocate(size);
        // Leaves the position after the copied bytes so the last read targets only the remainder;
        // callers use array(), so the final position does not matter.
        buffer.put(received.toByteArray());
        mSocket.input.readData(buffer);
        return buffer;
    }

    public int readInt() throws IOException {
        ByteBuffer messageSize = ByteBuffer.allocate(4);
        mSocket.input.readData(messageSize);
        // Absolute read from index 0, big-endian by ByteBuffer default, whatever position readData
        // left behind.
        return messageSize.getInt(0);
    }
}
