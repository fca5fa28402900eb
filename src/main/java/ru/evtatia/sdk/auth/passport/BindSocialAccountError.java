/*
 * Immutable action value that carries the failure of a social-account binding. Equality compares
 * failures with the null-tolerant helper, the hash is the failure's own hash, and toString is
 * built by the concat helper.
 */
package ru.evtatia.sdk.auth.passport;

import ru.evtatia.sdk.auth.api.model.Failure;

import unnamed.ChecksumLogFormatter;
import unnamed.Objects2;

public final class BindSocialAccountError extends PassportAction {
    public final Failure failure;

    public BindSocialAccountError(Failure failure) {
        super();
        // A null failure throws NullPointerException here, so hashCode can call it later without a
        // check.
        failure.getClass();
        this.failure = failure;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BindSocialAccountError)) {
            return false;
        }
        if (!Objects2.areEqual(this.failure, ((BindSocialAccountError) o).failure)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.failure.hashCode();
    }

    @Override
    public final String toString() {
        return ChecksumLogFormatter.concat("BindSocialAccountError(failure=", this.failure, ")");
    }
}
