/*
 * Handles protocol version 1 synchronously: each dispatch call reads a 4-byte call type, a 4-byte
 * body size and the body, runs the matching API call, and blocks until the result is written back
 * as a 4-byte size followed by the serialized message. Requests are therefore answered strictly
 * one at a time, in arrival order.
 */
package ru.ralvitor.rtcore.network;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import ru.ralvitor.rtcore.exception.UnsupportedMessageException;
import ru.ralvitor.rtcore.network.api.Api;
import ru.ralvitor.rtcore.network.api.Parameters;
import ru.ralvitor.rtcore.network.methodhandler.Method;
import ru.ralvitor.rtcore.network.methodhandler.MethodHandler;

import unnamed.LogConfig;
import unnamed.ScardCommand;

class Version1MessageDispatcher extends MessageDispatcher {

    public Version1MessageDispatcher(@NonNull Socket socket, @NonNull Parameters parameters) {
        super(socket, parameters);
    }

    private void sendResult(@NonNull MessageLite result) {
        ByteBuffer size = ByteBuffer.allocate(4);
        // Absolute put at index 0 so the array holds the size without flipping the buffer.
        size.putInt(0, result.getSerializedSize());
        try {
            mSocket.output.write(size.array());
            result.writeTo(mSocket.output);
        } catch (IOException e) {
            if (LogConfig.isLoggable(Log.ERROR)) {
                Log.e(getClass().getName(), e.getMessage());
            }
        }
    }

    @Override
    public void dispatch() throws IOException, UnsupportedMessageException {
        // Order matters: the call type precedes the size on the wire, and readInt() is evaluated
        // before readByteBuffer() reads the body.
        int callType = readInt();
        ByteBuffer messageBuffer = readByteBuffer(readInt());
        ScardCommand scardCommand = ScardCommand.forNumber(callType);
        // Propagates out of dispatch, which ends the client's dispatch loop.
        if (scardCommand == null) {
            throw new UnsupportedMessageException("Call type is null");
        }

        Method method = Method.fromCallType(scardCommand);
        Api api = getApiByMethod(method);
        Future<MessageLite> futureResult = api.processMethodCall(method,
                ByteString.copyFrom(messageBuffer));
        try {
            MessageLite result = futureResult.get();
            sendResult(result);
        } catch (ExecutionException | InterruptedException e) {
            // Restores the interrupt so the caller's loop stops after this reply is sent.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
                if (LogConfig.isLoggable(Log.DEBUG)) {
                    Log.d(getClass().getName(), "InterruptedException");
                }
            }
            // A fresh handler is built from the same body just to produce a failed result carrying
            // its default error code, so the client still gets an answer.
            MethodHandler methodHandler = api.makeMethodHandler(method,
                    ByteString.copyFrom(messageBuffer));
            sendResult(methodHandler.buildFailedResult(
                    methodHandler.getDefaultErrorCode()));
        }
    }
}
