/*
 * Defers building a log message: each instance pairs one value with a kind code, and get() casts
 * the value to the type that kind expects and passes it to the matching static describe method of
 * a method handler. Kinds 0 to 7 each pick one handler; any other kind falls through to the
 * transmit-result formatter.
 */
package ru.ralvitor.rtcore.network.methodhandler;

import java.util.List;
import java.util.function.Supplier;

import ru.ralvitor.rtcore.handle.Handle;
import ru.ralvitor.rtcore.reader.atr.Atr;

public final class LogMessageSupplier implements Supplier {

    public final int kind;
    public final Object value;

    public LogMessageSupplier(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final String get() {
        // The casts run only inside get(), so a value of the wrong type for its kind throws
        // ClassCastException when the message is built, not when the supplier is created.
        switch (this.kind) {
            default:
                return TransmitMethodHandler.describeResult((Handle.TransmitResult) this.value);
            case 1:
                return DisconnectMethodHandler.describe((DisconnectMethodHandler) this.value);
            case 2:
                return EndTransactionMethodHandler.describe((EndTransactionMethodHandler) this.value);
            case 3:
                return GetAttribMethodHandler.describeCard((GetAttribMethodHandler) this.value);
            case 4:
                return GetAttribMethodHandler.describeAtr((Atr) this.value);
            case 5:
                return ListReadersMethodHandler.describeReaders((List) this.value);
            case 6:
                return ReconnectMethodHandler.describeActiveProtocol((Handle) this.value);
            case 7:
                return StatusMethodHandler.describeCard((StatusMethodHandler) this.value);
            case 0:
                return BeginTransactionMethodHandler.describe((BeginTransactionMethodHandler) this.value);
        }
    }
}
