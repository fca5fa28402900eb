/*
 * Phone-number event carrying a ShowReason.
 */
package app.spay;

public final class ShowPhoneNumberFragment extends PhoneNumberEvent {

    public final ShowReason reason;

    public ShowPhoneNumberFragment(ShowReason reason) {
        super();
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Reasons are compared with ==, so two events are equal only when they hold the same
        // reason instance, as enum constants do.
        return obj instanceof ShowPhoneNumberFragment && this.reason == ((ShowPhoneNumberFragment) obj).reason;
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowPhoneNumberFragment(reason=" + this.reason + ")";
    }
}
