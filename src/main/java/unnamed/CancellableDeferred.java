/*
 * Runs a coroutine that also serves as a channel: every send, receive, iteration and select call
 * is forwarded to the ChannelBuffer in state, so the coroutine and its consumers share one buffer.
 * The coroutine's lifecycle drives the buffer's. Normal completion closes it with no cause, and
 * cancellation cancels it with the cancellation exception. invokeOnClose installs at most one
 * close handler by compare-and-set on the buffer's CLOSE_HANDLER slot, and runs the handler at
 * once if the slot is already marked closed.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CancellableDeferred extends CoroutineBase implements ProducerChannel, AuthNavigator {

    /**
     * Every channel operation delegates to this buffer, and invokeOnClose also updates its
     * CLOSE_HANDLER slot directly.
     */
    public final ChannelBuffer state;

    public CancellableDeferred(yp2 coroutineContext, ChannelBuffer channelBuffer) {
        super(coroutineContext, true);
        this.state = channelBuffer;
    }

    @Override
    public final Object trySend(Object element) {
        return this.state.trySend(element);
    }

    @Override
    public final Object send(Continuation2 continuation, Object element) {
        return this.state.send(continuation, element);
    }

    @Override
    public final void onCancelled(Throwable th, boolean z) {
        // This is the same non-cancelling call that close() makes. Only when it returns false and
        // z is false is th passed to ModifierFactory.handleException with this coroutine's
        // context, so with z true the cause is not reported here.
        if (this.state.closeOrCancel(th, false) || z) {
            return;
        }
        ModifierFactory.handleException(context, th);
    }

    @Override
    public final void onCompleted(Object obj) {
        // Completion closes the buffer with a null cause, and the result value obj is not passed
        // to it.
        this.state.close(null);
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
        // An already cancelled coroutine returns at once, so this path reaches cancelInternal only
        // while not yet cancelled.
        if (isCancelled()) {
            return;
        }
        // A null argument is replaced by a CoroutineCancelledException carrying
        // cancellationMessage() and this coroutine, so cancelInternal always receives a non-null
        // exception.
        if (cancellationException == null) {
            cancellationException = new CoroutineCancelledException(cancellationMessage(), null, this);
        }
        cancelInternal(cancellationException);
    }

    @Override
    public final BufferIterator iterator() {
        // getClass() throws NullPointerException when state is null, before an iterator is built
        // over it.
        this.state.getClass();
        return new BufferIterator(this.state);
    }

    @Override
    public final Object receive(Continuation2 continuation) {
        return this.state.receive(continuation);
    }

    /**
     * The outer loop retries compare-and-set from null to handler, and success leaves the handler
     * stored in the slot. If the slot holds HANDLER_CLOSED, it is swapped to HANDLER_INVOKED and
     * the handler runs immediately with closeCause(). If it holds HANDLER_INVOKED or another
     * handler, registration ends in an error. If the swap fails while the slot reads null, the
     * outer loop simply tries again.
     */
    public final void invokeOnClose(CloseHandler handler) {
        ChannelBuffer channelBuffer = this.state;
        AtomicReferenceFieldUpdater updater = ChannelBuffer.CLOSE_HANDLER;
        while (!updater.compareAndSet(channelBuffer, null, handler)) {
            if (updater.get(channelBuffer) != null) {
                Object current;
                while (true) {
                    current = updater.get(channelBuffer);
                    Marker closed = ChannelSymbols.HANDLER_CLOSED;
                    if (current != closed) {
                        break;
                    }
                    Marker invoked = ChannelSymbols.HANDLER_INVOKED;
                    // The retry stops once another thread moves the slot off HANDLER_CLOSED, and
                    // the enclosing while(true) then rereads the slot.
                    do {
                        if (updater.compareAndSet(channelBuffer, closed, invoked)) {
                            handler.invoke(channelBuffer.closeCause());
                            return;
                        }
                    } while (updater.get(channelBuffer) == closed);
                }
                if (current == ChannelSymbols.HANDLER_INVOKED) {
                    AppCore.ListenerErrorHelper.throwIllegalStateMessage("Another handler was already registered and successfully invoked");
                    return;
                }
                StateErrors.failWithValue(current, "Another handler is already registered: ");
                return;
            }
        }
    }

    @Override
    public final Object receiveCatching(cfa continuation) {
        this.state.getClass();
        return ChannelBuffer.receiveCatchingImpl(this.state, continuation);
    }

    @Override
    public final Binding onReceive() {
        return this.state.onReceive();
    }

    @Override
    public final Object tryReceive() {
        return this.state.tryReceive();
    }

    @Override
    public final void cancelInternal(CancellationException cancellationException) {
        // The buffer is cancelled first (second argument true), and then the coroutine itself is
        // cancelled with the same exception.
        this.state.closeOrCancel(cancellationException, true);
        cancelCoroutine(cancellationException);
    }

    public final boolean close(Throwable th) {
        return this.state.closeOrCancel(th, false);
    }
}
