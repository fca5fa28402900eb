/*
 * Immutable action value that carries a failure. Equality and hash delegate to that failure, and
 * toString is built by the concat helper.
 */
package ru.evtatia.sdk.auth.passport;

import ru.evtatia.sdk.auth.api.model.Failure;

import unnamed.ChecksumLogFormatter;

public final class StartChangeFailed extends PassportAction {
    public final Failure failure;

    /**
     * The failure is not checked here, yet equals and hashCode call its methods, so it must be
     * non-null.
     */
    public StartChangeFailed(Failure id) {
        this.failure = id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            return o instanceof StartChangeFailed && this.failure.equals(((StartChangeFailed) o).failure);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.failure.hashCode();
    }

    @Override
    public final String toString() {
        return ChecksumLogFormatter.concat("StartChangeFailed(failure=", this.failure, ")");
    }
}
