/*
 * Base for request dispatch. Subclasses implement processMethodCall and build handlers through
 * makeMethodHandler. They return results either already completed through toCompletableFuture or
 * computed on the shared pool through processAsync. Each instance owns one thread pool and the
 * Parameters it was built with, and close must be called to stop the pool's threads.
 */
package ru.ralvitor.rtcore.network.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ru.ralvitor.rtcore.exception.UnsupportedMessageException;
import ru.ralvitor.rtcore.network.methodhandler.LoggingMethodHandlerDecorator;
import ru.ralvitor.rtcore.network.methodhandler.Method;
import ru.ralvitor.rtcore.network.methodhandler.MethodHandler;

import unnamed.HandlerTask;
import unnamed.NamedThreadFactory;

public abstract class Api implements Closeable {
    public Api(Parameters parameters) {
        // With a core size of 0 and a SynchronousQueue, each task is handed straight to an idle
        // thread or a new thread is started, with no upper limit. Threads idle for five minutes
        // exit, so an unused pool holds no threads.
        mAsyncExecutor =
                new ThreadPoolExecutor(
                        0,
                        Integer.MAX_VALUE,
                        5L,
                        TimeUnit.MINUTES,
                        new SynchronousQueue<>(),
                        new NamedThreadFactory(
                                Executors.defaultThreadFactory(), "AsyncApiExecutor"));
        Objects.requireNonNull(parameters);
        mParameters = parameters;
    }

    @Override
    public void close() {
        // shutdownNow interrupts running handler tasks. Nothing waits in the SynchronousQueue, so
        // no queued work is dropped.
        mAsyncExecutor.shutdownNow();
    }

    public Parameters getParameters() {
        return mParameters;
    }

    /**
     * Creates the handler through reflection. The handler class must declare a (ByteString, Api)
     * constructor, which is used even if it is not public. If that constructor is missing or
     * throws, the error is logged and null is returned.
     */
    public MethodHandler makeMethodHandler(Method method, ByteString data) {
        try {
            // getDeclaredConstructor matches parameter types exactly, so the handler must declare
            // Api itself as its second parameter, not a subclass of it.
            Constructor<?> constructor =
                    method.getMethodHandlerClass()
                            .getDeclaredConstructor(ByteString.class, Api.class);
            constructor.setAccessible(true);
            // Callers receive the logging decorator wrapped around the new handler, not the raw
            // handler instance.
            return LoggingMethodHandlerDecorator.decorate(
                    (MethodHandler)
                            constructor.newInstance(
                                    new Object[] {
                                        data, /* api */ this,
                                    }));
        } catch (NoSuchMethodException
                | IllegalAccessException
                | InstantiationException
                | InvocationTargetException e) {
            // A constructor that throws, for example while parsing malformed data, arrives here
            // wrapped in InvocationTargetException.
            e.printStackTrace();
            return null;
        }
    }

    protected final ExecutorService mAsyncExecutor;

    /**
     * Submits the handler to the shared pool inside a HandlerTask. The method is final, so
     * subclasses cannot reroute it.
     */
    public final CompletableFuture<MessageLite> processAsync(MethodHandler<?, ?> handler) {
        Objects.requireNonNull(handler);
        return CompletableFuture.supplyAsync(new HandlerTask(0, (MethodHandler) handler), mAsyncExecutor);
    }

    /**
     * Wraps an already computed result so that synchronous paths return the same future type as
     * pooled ones.
     */
    public CompletableFuture<MessageLite> toCompletableFuture(MessageLite message) {
        return CompletableFuture.completedFuture(message);
    }

    public abstract CompletableFuture<MessageLite> processMethodCall(
            Method method, ByteString data) throws UnsupportedMessageException;

    private final Parameters mParameters;
}
