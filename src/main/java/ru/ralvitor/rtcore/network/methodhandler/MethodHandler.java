/*
 * Contract for a handler that turns one parsed protobuf request into a result, and that can build
 * an error-only result from a code. The default logging helpers tag messages with the runtime
 * class name.
 */
package ru.ralvitor.rtcore.network.methodhandler;

import com.google.protobuf.MessageLite;

import java.util.function.Supplier;

import unnamed.LogConfig;

public interface MethodHandler<C extends MessageLite, R extends MessageLite> {
    R process();

    default void logd(final Supplier supplier) {
        LogConfig.debug(getClass().getName(), supplier);
    }

    default void logv(final Supplier supplier) {
        logv(getClass().getName(), supplier);
    }

    default void logv(final String tag, final Supplier supplier) {
        LogConfig.verbose(tag, supplier);
    }

    R buildFailedResult(final int errorCode);

    int getDefaultErrorCode();

    C getRequest();
}
