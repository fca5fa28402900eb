/*
 * Maps each ScardCommand call type to the handler class that serves it and the API class it runs
 * against; every current entry uses PcscApi. Callers resolve a command with fromCallType and then
 * read the handler and API classes from the constant it returns.
 */
package ru.ralvitor.rtcore.network.methodhandler;

import java.util.Objects;

import ru.ralvitor.rtcore.exception.UnsupportedMessageException;
import ru.ralvitor.rtcore.network.api.Api;
import ru.ralvitor.rtcore.network.api.PcscApi;

import unnamed.ScardCommand;

public enum Method {
    SCARD_CONNECT(ScardCommand.Connect, ConnectMethodHandler.class, PcscApi.class),
    SCARD_RECONNECT(ScardCommand.Reconnect, ReconnectMethodHandler.class, PcscApi.class),
    SCARD_DISCONNECT(ScardCommand.Disconnect, DisconnectMethodHandler.class, PcscApi.class),
    SCARD_BEGIN_TRANSACTION(ScardCommand.BeginTransaction, BeginTransactionMethodHandler.class, PcscApi.class),
    SCARD_END_TRANSACTION(ScardCommand.EndTransaction, EndTransactionMethodHandler.class, PcscApi.class),
    SCARD_STATUS(ScardCommand.Status, StatusMethodHandler.class, PcscApi.class),
    SCARD_GET_STATUS_CHANGE(ScardCommand.GetStatusChange, GetStatusChangeMethodHandler.class, PcscApi.class),
    SCARD_GET_ATTRIB(ScardCommand.GetAttrib, GetAttribMethodHandler.class, PcscApi.class),
    SCARD_TRANSMIT(ScardCommand.Transmit, TransmitMethodHandler.class, PcscApi.class),
    SCARD_LIST_READERS(ScardCommand.ListReaders, ListReadersMethodHandler.class, PcscApi.class),
    SCARD_CANCEL(ScardCommand.Cancel, CancelMethodHandler.class, PcscApi.class);

    private final ScardCommand mCallType;
    private final Class<? extends MethodHandler<?, ?>> mMethodHandlerClass;
    private final Class<? extends Api> mApiClass;

    Method(final ScardCommand callType,
           final Class<? extends MethodHandler<?, ?>> methodHandlerClass,
           final Class<? extends Api> apiClass) {
        // A null argument here would fail while the enum class is initialised, so no constant can
        // hold a null field.
        mCallType = Objects.requireNonNull(callType);
        mMethodHandlerClass = Objects.requireNonNull(methodHandlerClass);
        mApiClass = Objects.requireNonNull(apiClass);
    }

    public static Method fromCallType(final ScardCommand callType)
            throws UnsupportedMessageException {
        // Runs a linear search over all eleven constants, comparing by identity. If two constants
        // shared a call type, the first one declared would win.
        for (final Method method : Method.values()) {
            if (method.mCallType == callType) {
                return method;
            }
        }

        // Reached for any call type with no entry, including null, so callers get a checked
        // exception instead of a null Method.
        throw new UnsupportedMessageException("Unsupported call type: " + callType);
    }

    public Class<? extends MethodHandler<?, ?>> getMethodHandlerClass() {
        return mMethodHandlerClass;
    }

    public Class<? extends Api> getApiClass() {
        return mApiClass;
    }
}
