/*
 * Result form of a failed auxiliary token issue, wrapping the Failure that equality, hashing and
 * text use.
 */
package ru.evtatia.sdk.auth.auxToken;

import ru.evtatia.sdk.auth.api.model.Failure;

import unnamed.ChecksumLogFormatter;

public final class AuxTokenIssueFailedResult extends AuxTokenIssueResult {
    public final Failure failure;

    public AuxTokenIssueFailedResult(Failure failure) {
        this.failure = failure;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuxTokenIssueFailedResult)) {
            return false;
        }
        return this.failure.equals(((AuxTokenIssueFailedResult) obj).failure);
    }

    @Override
    public final int hashCode() {
        return this.failure.hashCode();
    }

    @Override
    public final String toString() {
        // Shares its text prefix with AuxTokenIssueFailedEvent, yet instanceof keeps the two
        // unequal, so printed output alone cannot tell them apart.
        return ChecksumLogFormatter.wrap("AuxTokenIssueFailed(failure=", this.failure, ")");
    }
}
