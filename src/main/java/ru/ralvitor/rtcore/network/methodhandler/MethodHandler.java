package ru.ralvitor.rtcore.network.methodhandler;

import unnamed.LogSupplier;
import unnamed.ProtoMessage;
import unnamed.RalvitorLog;

/**
 * One handler per call type: it takes a parsed request C and produces a reply R.
 */
public interface MethodHandler<C extends ProtoMessage, R extends ProtoMessage> {
    R process();

    default void logd(final LogSupplier supplier) {
        RalvitorLog.debug(getClass().getName(), supplier);
    }

    default void logv(final LogSupplier supplier) {
        logv(getClass().getName(), supplier);
    }

    /**
     * The tag is explicit so that a wrapper can log under the wrapped handler's name.
     */
    default void logv(final String tag, final LogSupplier supplier) {
        RalvitorLog.verbose(tag, supplier);
    }

    R buildFailedResult(final int errorCode);

    int getDefaultErrorCode();

    C getRequest();
}
