/*
 * Event reporting that loading auxiliary authorization info failed, wrapping a Failure that alone
 * defines equality, hash and text.
 */
package ru.evtatia.sdk.auth.auxToken;

import ru.evtatia.sdk.auth.api.model.Failure;

import unnamed.ChecksumLogFormatter;

public final class LoadAuxAuthorizationInfoFailedEvent extends AuxTokenEvent {
    public final Failure failure;

    /**
     * Accepts null, but equals and hashCode then throw NullPointerException, so callers must pass
     * a failure.
     */
    public LoadAuxAuthorizationInfoFailedEvent(Failure failure) {
        this.failure = failure;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadAuxAuthorizationInfoFailedEvent)) {
            return false;
        }
        return this.failure.equals(((LoadAuxAuthorizationInfoFailedEvent) obj).failure);
    }

    @Override
    public final int hashCode() {
        return this.failure.hashCode();
    }

    @Override
    public final String toString() {
        return ChecksumLogFormatter.wrap("LoadAuxAuthorizationInfoFailed(failure=", this.failure, ")");
    }
}
