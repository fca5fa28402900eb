/*
 * View event carrying the phone number entered when the continue button is clicked, with equality
 * and hashing based on that number.
 */
package app.spay;

import androidx.annotation.NonNull;

import unnamed.StringBuilders;

public final class ContinueButtonClickedEvent extends ViewEvent {

    public ContinueButtonClickedEvent(@NonNull final String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final boolean equals(final Object o) {
        // The same instance is equal at once. Otherwise the other object must be this type with an
        // equal phone number.
        if (this != o) {
            if (o instanceof ContinueButtonClickedEvent) {
                final ContinueButtonClickedEvent other = (ContinueButtonClickedEvent) o;
                if (!this.phoneNumber.equals(other.phoneNumber)) {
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
        // Matches equals, so two events with the same phone number get the same hash.
        return this.phoneNumber.hashCode();
    }

    @NonNull
    @Override
    public final String toString() {
        // The printed label is OnContinueButtonClickedEvent rather than the class name, so logs
        // show that text.
        return StringBuilders.concat("OnContinueButtonClickedEvent(phoneNumber=", this.phoneNumber, ")");
    }

    @NonNull public final String phoneNumber;
}
