/*
 * Immutable action value that carries a failure. Equality and hash delegate to that failure, and
 * toString is built by the concat helper. The failure must be non-null because equals and hashCode
 * call its methods directly.
 */
package ru.evtatia.sdk.auth.passport;

import ru.evtatia.sdk.auth.api.model.Failure;

import unnamed.ChecksumLogFormatter;

public final class AccountFailed extends PassportAction {
    public final Failure failure;

    public AccountFailed(Failure id) {
        this.failure = id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            return o instanceof AccountFailed && this.failure.equals(((AccountFailed) o).failure);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.failure.hashCode();
    }

    @Override
    public final String toString() {
        return ChecksumLogFormatter.concat("AccountFailed(failure=", this.failure, ")");
    }
}
