/*
 * State value carrying an error description, with equality, hashing and printing all based on that
 * description alone.
 */
package app.spay;

import androidx.annotation.NonNull;

import unnamed.Objects2;
import unnamed.StringBuilders;

public final class ExceptionWithDescription extends BaseState {
    @NonNull public final String description;

    public ExceptionWithDescription(@NonNull final String description) {
        // A null description is rejected with NullPointerException, so hashCode and equals never
        // meet a null description.
        description.getClass();
        this.description = description;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof ExceptionWithDescription) {
                final ExceptionWithDescription other = (ExceptionWithDescription) o;
                if (!Objects2.equal(this.description, other.description)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return this.description.hashCode();
    }

    @NonNull
    @Override
    public final String toString() {
        // Prints as Exception(description=...) instead of using the class name.
        return StringBuilders.concat("Exception(description=", this.description, ")");
    }
}
