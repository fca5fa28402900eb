/*
 * Wraps a Failure as the error outcome of loading auxiliary authorization info; equality, hashing
 * and text all delegate to that failure.
 */
package ru.evtatia.sdk.auth.auxToken;

import ru.evtatia.sdk.auth.api.model.Failure;

import unnamed.ChecksumLogFormatter;

public final class AuxAuthorizationInfoError extends AuxAuthorizationInfoResult {
    public final Failure failure;

    public AuxAuthorizationInfoError(Failure failure) {
        // The failure is not null-checked, yet equals and hashCode call methods on it, so a null
        // failure makes those throw NullPointerException.
        this.failure = failure;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuxAuthorizationInfoError)) {
            return false;
        }
        return this.failure.equals(((AuxAuthorizationInfoError) obj).failure);
    }

    @Override
    public final int hashCode() {
        return this.failure.hashCode();
    }

    @Override
    public final String toString() {
        return ChecksumLogFormatter.wrap("AuxAuthorizationInfoError(failure=", this.failure, ")");
    }
}
