/*
 * Phone-entry event that wraps one Failure for display as an error. Equality, hashing and the text
 * form all depend only on that failure.
 */
package ru.evtatia.sdk.auth.phone.enter;

import java.util.Objects;

import ru.evtatia.sdk.auth.api.model.Failure;

/**
 * Event for showing an error.
 */
public final class ShowError extends PhoneEnterEvent {
    public final Failure failure;

    public ShowError(Failure failure) {
        super();
        // The failure is rejected here if null, which lets hashCode dereference it without a
        // check.
        Objects.requireNonNull(failure, "failure");
        this.failure = failure;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShowError)) {
            return false;
        } else {
            ShowError other2 = (ShowError)other;
            // Instances with equal failures compare equal, so two ShowError events built from
            // equal failures are interchangeable.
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
        return "ShowError(failure=" + this.failure + ")";
    }
}
