package ru.evtatia.sdk.auth.email.confirm;

import ru.evtatia.sdk.auth.api.model.Failure;

import unnamed.ChecksumLogFormatter;
import unnamed.Intrinsics;

/**
 * Effect that carries a {@link Failure} to be shown.
 * <p>
 * It implements methods for equality, hashing, and string representation based on the {@code failure} field.
 * </p>
 */
public final class ShowFailure extends Effect {
    /**
     * The {@link Failure} object associated with this effect.
     */
    public final Failure failure;

    /**
     * Constructs a new {@link ShowFailure} instance with the given {@link Failure}.
     *
     * @param failure The failure to show. Cannot be {@code null}.
     * @throws NullPointerException if {@code failure} is {@code null}.
     */
    public ShowFailure(Failure failure) {
        // A null failure is rejected here, so equals, hashCode and toString never see a null
        // field.
        if (failure == null) {
            throw new NullPointerException("failure is null");
        } else {
            this.failure = failure;
        }
    }

    /**
     * Determines whether this {@link ShowFailure} instance is equal to another.
     * Equality is based on the {@code failure} field.
     *
     * @param obj The object to compare against.
     * @return {@code true} if the objects are equal, {@code false} otherwise.
     */
    @Override
    final public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ShowFailure)) {
            return false;
        } else {
            ShowFailure other = (ShowFailure) obj;
            // Equality rests on failure alone, so two effects holding equal failures are
            // interchangeable.
            return Intrinsics.areEqual((Object) this.failure, (Object) other.failure);
        }
    }

    /**
     * Returns the hash code for this {@link ShowFailure} instance, based on the hash code of the {@code failure} field.
     *
     * @return The hash code for this instance.
     */
    @Override
    final public int hashCode() {
        // Returns the failure's own hash unchanged. An effect therefore hashes like the failure it
        // wraps, which keeps hashCode consistent with equals.
        return this.failure.hashCode();
    }

    /**
     * Returns a string representation of this {@link ShowFailure} instance.
     * The format includes the class name followed by the {@code failure} field.
     *
     * @return A string representation of this instance.
     */
    @Override
    final public String toString() {
        return ChecksumLogFormatter.format("ShowFailure(failure=", this.failure, ")");
    }
}
