/*
 * Event carrying the Failure from an auxiliary token issue attempt; equality, hashing and text
 * delegate to that failure.
 */
package ru.evtatia.sdk.auth.auxToken;

import ru.evtatia.sdk.auth.api.model.Failure;

import unnamed.ChecksumLogFormatter;

public final class AuxTokenIssueFailedEvent extends AuxTokenEvent {
    public final Failure failure;

    /**
     * The failure is not null-checked, but equals and hashCode dereference it, so it must be
     * non-null.
     */
    public AuxTokenIssueFailedEvent(Failure failure) {
        this.failure = failure;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuxTokenIssueFailedEvent)) {
            return false;
        }
        return this.failure.equals(((AuxTokenIssueFailedEvent) obj).failure);
    }

    @Override
    public final int hashCode() {
        return this.failure.hashCode();
    }

    @Override
    public final String toString() {
        return ChecksumLogFormatter.wrap("AuxTokenIssueFailed(failure=", this.failure, ")");
    }
}
