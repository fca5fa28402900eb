/*
 * Wraps a method handler as a Supplier so it can be handed to any API that takes one; get() runs
 * the handler's process() on whatever thread calls it and returns the resulting message.
 */
package unnamed;

import com.google.protobuf.MessageLite;

import java.util.function.Supplier;

import ru.ralvitor.rtcore.network.methodhandler.MethodHandler;

/** Runs a method handler on an executor; {@code kind} only tells the submitting call sites apart. */
public final class HandlerTask implements Supplier<MessageLite> {
    public final int kind;
    private final MethodHandler<?, ?> handler;

    public HandlerTask(int kind, MethodHandler<?, ?> handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public MessageLite get() {
        return handler.process();
    }
}
