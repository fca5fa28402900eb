/*
 * Holds the failure text of an InfoState error; two instances are equal when their failure strings
 * match under Intrinsics.areEqual.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation;

import unnamed.Intrinsics;

public final class ErrorInfo implements InfoState {
    public final String failure;

    public ErrorInfo(String failure) {
        this.failure = failure;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorInfo)) {
            return false;
        }
        return Intrinsics.areEqual(this.failure, ((ErrorInfo) other).failure);
    }

    public final int hashCode() {
        // A null failure makes this call throw NullPointerException, so hashing needs a non-null
        // string.
        return this.failure.hashCode();
    }

    public final String toString() {
        return "ErrorInfo(failure=" + this.failure + ")";
    }
}
