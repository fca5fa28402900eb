/*
 * Carries a failure message as an InfoState; instances are compared and hashed by that message
 * alone.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation;

import unnamed.Intrinsics;

public final class ErrorAccept implements InfoState {
    public final String failure;

    public ErrorAccept(String failure) {
        this.failure = failure;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorAccept)) {
            return false;
        }
        return Intrinsics.areEqual(this.failure, ((ErrorAccept) other).failure);
    }

    public final int hashCode() {
        // Calls failure.hashCode() directly, so a null failure throws NullPointerException here,
        // even though equals goes through Intrinsics.areEqual.
        return this.failure.hashCode();
    }

    public final String toString() {
        return "ErrorAccept(failure=" + this.failure + ")";
    }
}
