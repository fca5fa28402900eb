/*
 * Handles protocol version 2, where every frame is a 4-byte size plus a message with an id, a type
 * and a body. A Call is decoded and started without waiting, so several calls can be in flight at
 * once. When each completes, its reply is built and written on the single response-sender thread,
 * tagged with the request's message id, so replies may go out in a different order than the calls
 * came in. A Close message notifies listeners instead, which in NetworkClient ends the session.
 */
package ru.ralvitor.rtcore.network;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

import ru.ralvitor.proto.PcscCall$Call;
import ru.ralvitor.proto.PcscMessage$Message;
import ru.ralvitor.proto.PcscResult$Result;
import ru.ralvitor.rtcore.exception.UnsupportedMessageException;
import ru.ralvitor.rtcore.network.api.Api;
import ru.ralvitor.rtcore.network.api.Parameters;
import ru.ralvitor.rtcore.network.methodhandler.Method;
import ru.ralvitor.rtcore.network.methodhandler.MethodHandler;

import unnamed.LogConfig;
import unnamed.ProtoBase;
import unnamed.RpcMessageType;

class Version2MessageDispatcher extends MessageDispatcher {

    public interface Listener {
        void onScardReleaseContext();
    }
    @NonNull private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<>();

    /**
     * Static, so reply ids come from one counter shared by every version-2 connection in the
     * process, starting at 0.
     */
    @NonNull private final static AtomicLong gSequenceNumber = new AtomicLong();

    public Version2MessageDispatcher(@NonNull Socket socket, @NonNull Parameters parameters) {
        super(socket, parameters);
    }

    public void addListener(@NonNull Listener listener) {
        mListeners.add(Objects.requireNonNull(listener));
    }

    @Override
    public void dispatch() throws IOException, UnsupportedMessageException {
        int messageSize = readInt();
        ByteBuffer buffer = readByteBuffer(messageSize);
        PcscMessage$Message message = PcscMessage$Message.parseFrom(buffer.array());
        // Close carries no call to run; after notifying listeners dispatch returns normally and
        // the caller's loop decides whether to continue.
        if (RpcMessageType.Close == message.getType()) {
            scardReleaseContext();
            return;
        } else if (RpcMessageType.Call != message.getType()) {
            throw new UnsupportedMessageException(
                    "Unsupported message type: " + message.getType());
        }

        PcscCall$Call call = PcscCall$Call.parseFrom(message.getBody());

        Method method = Method.fromCallType(call.getType());
        Api api = getApiByMethod(method);

        CompletableFuture<MessageLite> futureResult =
                api.processMethodCall(method, call.getBody());
        // Built up front on the dispatch thread so the failure branch can produce a default error
        // reply without parsing again.
        MethodHandler methodHandler = getApiByMethod(method).makeMethodHandler(method,
                call.getBody());
        // Runs on mResponseSender rather than on whatever thread completed the future, so reply
        // writes are serialized.
        futureResult.whenCompleteAsync((result, error) -> {
            if (result != null && error == null) {
                // The request's message id goes back as the call id so the client can match the
                // reply to its call.
                sendResult(message.getId(), result);
            } else {
                error.printStackTrace();
                // On failure the client still gets a reply, the handler's failed result with its
                // default error code, under the same call id.
                sendResult(message.getId(), methodHandler.buildFailedResult(
                        methodHandler.getDefaultErrorCode()));
            }
        }, mResponseSender);
    }

    private void sendResult(long callId, @NonNull MessageLite result) {

        ProtoBase resultBuilder = PcscResult$Result.newBuilder();
        ((PcscResult$Result) resultBuilder.edit()).setCallId(callId);
        ByteString resultBody = result.toByteString();
        ((PcscResult$Result) resultBuilder.edit()).setBody(resultBody);
        MessageLite resultMessage = (PcscResult$Result) resultBuilder.build();

        ProtoBase wrapperBuilder = PcscMessage$Message.newBuilder();
        // Each reply gets a new id of its own, separate from the call id carried in its body.
        long sequenceNumber = gSequenceNumber.getAndIncrement();
        ((PcscMessage$Message) wrapperBuilder.edit()).setId(sequenceNumber);
        RpcMessageType resultType = RpcMessageType.Result;
        ((PcscMessage$Message) wrapperBuilder.edit()).setType(resultType);
        ByteString wrapperBody = resultMessage.toByteString();
        ((PcscMessage$Message) wrapperBuilder.edit()).setBody(wrapperBody);
        PcscMessage$Message resultWrapper = (PcscMessage$Message) wrapperBuilder.build();

        ByteBuffer size = ByteBuffer.allocate(4);
        size.putInt(0, resultWrapper.getSerializedSize());
        try {
            // Keeps the size prefix and its body adjacent on the stream for any writer that
            // synchronizes on the same output object.
            synchronized (mSocket.output) {
                mSocket.output.write(size.array());
                resultWrapper.writeTo(mSocket.output);
            }
        } catch (IOException e) {
            // Failures are only logged; nothing is reported back to the completed future.
            if (LogConfig.isLoggable(Log.ERROR)) {
                Log.e(getClass().getName(), e.getMessage());
            }
        }
    }

    /**
     * Listeners are notified on the dispatch thread, before dispatch returns.
     */
    private void scardReleaseContext() {
        //noinspection Convert2streamapi
        for (Listener listener : mListeners) {
            listener.onScardReleaseContext();
        }
    }
}
