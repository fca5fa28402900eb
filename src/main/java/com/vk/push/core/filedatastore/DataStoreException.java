/*
 * An IOException for data store failures, with a message that depends on kind: 1 means "Write
 * failed" and any other value means "Read failed".
 */
package com.vk.push.core.filedatastore;

import java.io.IOException;

public final class DataStoreException extends IOException {
    public final int kind;
    public final Throwable cause;
    public final String message;

    public DataStoreException(int kind, Throwable cause) {
        super(kind == 1 ? "Write failed" : "Read failed", cause);
        this.kind = kind;
        // Cause and message are also kept in fields, and the overridden getters return these
        // fields. For example, kind 0 or 2 gives "Read failed" with the given cause, which may be
        // null.
        switch (kind) {
            case 1:
                this.cause = cause;
                this.message = "Write failed";
                break;
            default:
                this.cause = cause;
                this.message = "Read failed";
                break;
        }
    }

    @Override
    public final Throwable getCause() {
        switch (kind) {
            case 0:
                return cause;
            default:
                return cause;
        }
    }

    @Override
    public final String getMessage() {
        switch (kind) {
            case 0:
                return message;
            default:
                return message;
        }
    }
}
