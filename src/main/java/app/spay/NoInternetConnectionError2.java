/*
 * Error value recording the suspend lambda that was running when the connection was missing. It
 * passes true to the base error and compares instances by that lambda.
 */
package app.spay;

import androidx.annotation.NonNull;

import unnamed.Function1;
import unnamed.SuspendLambda;

public final class NoInternetConnectionError2 extends BaseError {

    @NonNull public final SuspendLambda caller;

    public NoInternetConnectionError2(@NonNull final Function1 caller) {
        super(true);
        // The Function1 argument must be a SuspendLambda, or construction throws
        // ClassCastException.
        this.caller = (SuspendLambda) caller;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof NoInternetConnectionError2) {
                final NoInternetConnectionError2 other = (NoInternetConnectionError2) o;
                // Equality is delegated to the lambda's own equals, so two errors match exactly
                // when their callers do.
                if (!this.caller.equals(other.caller)) {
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
        return this.caller.hashCode();
    }

    @NonNull
    @Override
    public final String toString() {
        return "NoInternetConnectionError(caller=" + this.caller + ")";
    }
}
