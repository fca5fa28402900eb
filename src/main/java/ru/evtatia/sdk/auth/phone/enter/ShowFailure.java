/*
 * Wraps a single non-null Failure on top of ASN1SequenceBuilder, with equality, hashing and the
 * text form all taken from that failure alone.
 */
package ru.evtatia.sdk.auth.phone.enter;

import java.util.Objects;

import ru.evtatia.sdk.auth.api.model.Failure;

public final class ShowFailure extends ASN1SequenceBuilder {
    public final Failure failure;

    public ShowFailure(Failure failure) {
        super();
        // The constructor fails with the message "failure" when given null, so hashCode can read
        // the field directly.
        Objects.requireNonNull(failure, "failure");
        this.failure = failure;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShowFailure)) {
            return false;
        } else {
            ShowFailure other2 = (ShowFailure)other;
            // Only the wrapped failure is compared; no state from the superclass takes part in
            // equality.
            if (!Objects.equals(this.failure, other2.failure)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return this.failure.hashCode();
    }

    @Override
    public String toString() {
        return "ShowFailure(failure=" + this.failure + ")";
    }
}
