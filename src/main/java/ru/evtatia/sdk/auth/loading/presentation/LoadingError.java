/*
 * Immutable result that pairs a failure message with the isSocialAccountFailure flag; two
 * instances are equal only when both fields match.
 */
package ru.evtatia.sdk.auth.loading.presentation;

import java.util.Objects;

public final class LoadingError implements LoadingResult {
    public final String failure;
    public final boolean isSocialAccountFailure;

    public LoadingError(String failure, boolean isSocialAccountFailure) {
        this.failure = failure;
        this.isSocialAccountFailure = isSocialAccountFailure;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingError)) {
            return false;
        }
        LoadingError loadingError = (LoadingError) obj;
        // Objects.equals lets two null messages compare equal.
        if (!Objects.equals(failure, loadingError.failure)) {
            return false;
        }
        return isSocialAccountFailure == loadingError.isSocialAccountFailure;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, hashCode needs a non-null failure. Example: for failure "x" (hash 120)
        // and true, the result is 120*31 + 1231 = 4951.
        int result = failure.hashCode() * 31;
        return Boolean.hashCode(isSocialAccountFailure) + result;
    }

    @Override
    public final String toString() {
        // The text begins with Error rather than the class name.
        return "Error(failure=" + failure + ", isSocialAccountFailure=" + isSocialAccountFailure + ")";
    }
}
