/*
 * Same deferred log-message pattern for two values: get() casts first and second according to the
 * kind code and passes them to a formatter. Kinds 0 and 1 go to the status-change formatters; any
 * other kind goes to the transmit-request formatter.
 */
package ru.ralvitor.rtcore.network.methodhandler;

import java.util.HashMap;
import java.util.function.Supplier;

import ru.ralvitor.rtcore.handle.Handle;
import ru.ralvitor.rtcore.reader.state.ReaderState;

public final class PairLogMessageSupplier implements Supplier {

    public final int kind;
    public final Object first;
    public final Object second;

    public PairLogMessageSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final String get() {
        // A pair whose types do not match its kind fails only when get() is called.
        switch (this.kind) {
            default:
                return TransmitMethodHandler.describeRequest((TransmitMethodHandler) this.first, (Handle.ScardIoRequest) this.second);
            case 1:
                return GetStatusChangeMethodHandler.describeReaderState((String) this.first, (ReaderState) this.second);
            case 0:
                return GetStatusChangeMethodHandler.describeCurrentState((String) this.first, (HashMap) this.second);
        }
    }
}
