/*
 * Immutable action value that carries the failure of unbinding a social account. Equality and hash
 * delegate to that failure, and toString is built by the concat helper.
 */
package ru.evtatia.sdk.auth.passport;

import ru.evtatia.sdk.auth.api.model.Failure;

import unnamed.ChecksumLogFormatter;

public final class UnbindSocialAccountFailed extends PassportAction {
    public final Failure failure;

    public UnbindSocialAccountFailed(Failure failure) {
        // The failure is not checked here, yet equals and hashCode call its methods, so callers
        // must pass a non-null failure.
        this.failure = failure;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            return o instanceof UnbindSocialAccountFailed && this.failure.equals(((UnbindSocialAccountFailed) o).failure);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.failure.hashCode();
    }

    @Override
    public final String toString() {
        return ChecksumLogFormatter.concat("UnbindSocialAccountFailed(failure=", this.failure, ")");
    }
}
