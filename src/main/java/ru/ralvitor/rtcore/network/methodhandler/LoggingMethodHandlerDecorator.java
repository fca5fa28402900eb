/*
 * Wraps any method handler so each process call is logged on entry and exit, while every other
 * interface method passes straight through. Handlers are wrapped through decorate, which refuses
 * null. The log tag is the wrapped handler's class name, so entries appear under the real handler
 * rather than under the decorator.
 */
package ru.ralvitor.rtcore.network.methodhandler;

import com.google.protobuf.MessageLite;

import java.util.Objects;

import unnamed.LogConfig;

public class LoggingMethodHandlerDecorator<C extends MessageLite, R extends MessageLite> implements MethodHandler<C, R> {
    private final MethodHandler<C, R> mMethodHandler;

    private LoggingMethodHandlerDecorator(final MethodHandler<C, R> methodHandler) {
        mMethodHandler = Objects.requireNonNull(methodHandler);
    }

    public static <C extends MessageLite, R extends MessageLite> LoggingMethodHandlerDecorator<C, R> decorate(
            final MethodHandler<C, R> methodHandler) {
        return new LoggingMethodHandlerDecorator<>(methodHandler);
    }

    @Override
    public R buildFailedResult(final int errorCode) {
        return mMethodHandler.buildFailedResult(errorCode);
    }

    @Override
    public int getDefaultErrorCode() {
        return mMethodHandler.getDefaultErrorCode();
    }

    @Override
    public C getRequest() {
        return mMethodHandler.getRequest();
    }

    @Override
    public R process() {
        final boolean isLoggable = LogConfig.isLoggable(2);
        String methodName = null;

        if (isLoggable) {
            // A GetAttribMethodHandler gives the name GetAttrib. For a PCSC handler, the caller's
            // context ID is appended.
            methodName = mMethodHandler.getClass().getSimpleName().replace("MethodHandler", "");
            String startMessage = methodName;
            if (mMethodHandler instanceof PcscMethodHandler) {
                startMessage += " context: " + ((PcscMethodHandler<?, ?>) mMethodHandler).getContext().getId();
            }
            final String finalStartMessage = startMessage;
            logv(mMethodHandler.getClass().getName(), () -> ">process" + finalStartMessage);
        }

        final String finalMethodName = methodName;
        // The exit message sits in a finally block, so it is written even when the wrapped process
        // throws. methodName stays null when the level check failed.
        try {
            return mMethodHandler.process();
        } finally {
            logv(mMethodHandler.getClass().getName(), () -> "<process" + finalMethodName);
        }
    }
}
