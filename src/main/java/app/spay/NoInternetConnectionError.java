/*
 * Checkout error that holds the function passed at construction and is compared and hashed by that
 * function.
 */
package app.spay;

import unnamed.Function1;
import unnamed.SuspendLambda;

public final class NoInternetConnectionError extends CheckoutError {

    public final SuspendLambda caller;

    public NoInternetConnectionError(Function1 function) {
        // The Function1 must be a SuspendLambda, or the cast throws ClassCastException at
        // construction.
        this.caller = (SuspendLambda) function;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NoInternetConnectionError) {
                NoInternetConnectionError noInternetConnectionError = (NoInternetConnectionError) obj;
                // Equality delegates to the lambda's own equals, so errors built from two
                // different lambda objects differ unless that lambda overrides equals.
                if (this.caller.equals(noInternetConnectionError.caller)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.caller.hashCode();
    }

    @Override
    public final String toString() {
        return "NoInternetConnectionError(caller=" + this.caller + ")";
    }
}
