/*
 * Routes PC/SC method calls to handlers and chooses the thread each one runs on. Connect runs on
 * the caller's thread. On success it creates a single-thread executor keyed by the new card id, so
 * the reconnect, transaction, status, transmit and attribute calls for that card run one at a time
 * in arrival order. Disconnect removes that executor and queues itself as the executor's final
 * task. Calls for an unknown card id get an invalid-handle result without running. Reader listing,
 * status-change and cancel calls use the shared pool from Api.
 */
package ru.ralvitor.rtcore.network.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.ralvitor.proto.PcscCall$BeginTransactionCall;
import ru.ralvitor.proto.PcscCall$DisconnectCall;
import ru.ralvitor.proto.PcscCall$EndTransactionCall;
import ru.ralvitor.proto.PcscCall$GetAttribCall;
import ru.ralvitor.proto.PcscCall$ReconnectCall;
import ru.ralvitor.proto.PcscCall$StatusCall;
import ru.ralvitor.proto.PcscCall$TransmitCall;
import ru.ralvitor.proto.PcscResult$ConnectResult;
import ru.ralvitor.rtcore.exception.UnsupportedMessageException;
import ru.ralvitor.rtcore.network.methodhandler.Method;
import ru.ralvitor.rtcore.network.methodhandler.MethodHandler;
import ru.ralvitor.rtcore.pcsc.PcscErrorCodes;

import unnamed.HandlerTask;
import unnamed.NamedThreadFactory;

public class PcscApi extends Api {
    private final ScardContext mContext;
    /**
     * Maps each card id to its own single-thread executor. Entries are added on a successful
     * connect and removed on disconnect or close.
     */
    private final Map<Integer, ExecutorService> mSmartcardExecutors;

    public PcscApi(Parameters parameters) {
        super(parameters);

        mContext = new ScardContext();
        mSmartcardExecutors = new HashMap<>();
    }

    public static MessageLite buildInvalidHandleResult(MethodHandler handler) {
        return invalidHandleResult(handler);
    }

    private static MessageLite invalidHandleResult(MethodHandler handler) {
        return handler.buildFailedResult(PcscErrorCodes.SCARD_E_INVALID_HANDLE.getValue());
    }

    /**
     * An id with no executor, for example one already disconnected, yields a completed result with
     * SCARD_E_INVALID_HANDLE, and the handler never runs.
     */
    private CompletableFuture<MessageLite> processAsyncOnSmartcardExecutor(int i, MethodHandler<?, ?> r) {
        ExecutorService executorService = (ExecutorService) mSmartcardExecutors.get(Integer.valueOf(i));
        if (executorService != null) {
            Objects.requireNonNull(r);
            return CompletableFuture.supplyAsync(new HandlerTask(0, r), executorService);
        }
        return toCompletableFuture(invalidHandleResult(r));
    }

    @Override
    public void close() {
        for (ExecutorService es : mSmartcardExecutors.values()) {
            es.shutdownNow();
        }
        mSmartcardExecutors.clear();
        mContext.close();
        super.close();
    }

    public ScardContext getContext() {
        return mContext;
    }

    @Override
    public CompletableFuture<MessageLite> processMethodCall(Method method, ByteString data) throws UnsupportedMessageException {
        switch (method) {
            case SCARD_CONNECT:
                // Connect runs synchronously, so the card id and its executor exist before this
                // future is returned, and any later call for that card can find them.
                PcscResult$ConnectResult connectResult = (PcscResult$ConnectResult) makeMethodHandler(method, data).process();
                // Zero means success here. Failed results set this field to an error code through
                // buildFailedResult, while a successful result leaves it at its protobuf default.
                if (connectResult.getResult() == 0) {
                    mSmartcardExecutors.put(Integer.valueOf(connectResult.getCard()), Executors.newSingleThreadExecutor(new NamedThreadFactory(Executors.defaultThreadFactory(), "SmartcardExecutor")));
                }
                return toCompletableFuture(connectResult);
            case SCARD_DISCONNECT:
                MethodHandler handler = makeMethodHandler(method, data);
                // Removing the entry first means any later call for this card gets an
                // invalid-handle result instead of being queued.
                ExecutorService result = (ExecutorService) mSmartcardExecutors.remove(Integer.valueOf(((PcscCall$DisconnectCall) handler.getRequest()).getCard()));
                if (result != null) {
                    // The disconnect runs as the last task of the card's executor
                    CompletableFuture requestResult = CompletableFuture.supplyAsync(new HandlerTask(0, handler), result);
                    // shutdown lets tasks already queued, including this disconnect, finish, but
                    // refuses new ones.
                    result.shutdown();
                    return requestResult;
                }
                // With no card executor, the disconnect still runs on the shared pool. If the
                // context does not know the id, closeScardHandle throws and the handler returns a
                // failed result.
                return CompletableFuture.supplyAsync(new HandlerTask(1, handler), mAsyncExecutor);
            case SCARD_RECONNECT:
                MethodHandler requestValid = makeMethodHandler(method, data);
                // This and the next cases run on the card's executor, in the order they arrive.
                return processAsyncOnSmartcardExecutor(((PcscCall$ReconnectCall) requestValid.getRequest()).getCard(), requestValid);
            case SCARD_BEGIN_TRANSACTION:
                MethodHandler requestValid2 = makeMethodHandler(method, data);
                return processAsyncOnSmartcardExecutor(((PcscCall$BeginTransactionCall) requestValid2.getRequest()).getCard(), requestValid2);
            case SCARD_END_TRANSACTION:
                MethodHandler requestValid3 = makeMethodHandler(method, data);
                return processAsyncOnSmartcardExecutor(((PcscCall$EndTransactionCall) requestValid3.getRequest()).getCard(), requestValid3);
            case SCARD_STATUS:
                MethodHandler requestValid4 = makeMethodHandler(method, data);
                return processAsyncOnSmartcardExecutor(((PcscCall$StatusCall) requestValid4.getRequest()).getCard(), requestValid4);
            case SCARD_TRANSMIT:
                MethodHandler requestValid5 = makeMethodHandler(method, data);
                return processAsyncOnSmartcardExecutor(((PcscCall$TransmitCall) requestValid5.getRequest()).getCard(), requestValid5);
            case SCARD_GET_ATTRIB:
                MethodHandler requestValid6 = makeMethodHandler(method, data);
                return processAsyncOnSmartcardExecutor(((PcscCall$GetAttribCall) requestValid6.getRequest()).getCard(), requestValid6);
            // These three run on the shared pool instead of a card executor, so they do not wait
            // behind a card's pending work.
            case SCARD_LIST_READERS:
            case SCARD_GET_STATUS_CHANGE:
            case SCARD_CANCEL:
                return processAsync(makeMethodHandler(method, data));
            default:
                // Any other Method value is rejected with an exception rather than a result
                // message.
                throw new UnsupportedMessageException("Unsupported method: " + method);
        }
    }
}
