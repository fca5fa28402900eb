/*
 * Result type wrapping the SDK auth response body, with equality, hashing and printing delegated
 * to that body.
 */
package app.spay;

import androidx.annotation.NonNull;

import spay.sdk.domain.model.response.SdkAuthResponseBody;

public final class HandleSdkAuthData extends BaseResult {

    /**
     * The body is not null-checked here, so a null body only fails later, with
     * NullPointerException in equals or hashCode.
     */
    public HandleSdkAuthData(@NonNull final SdkAuthResponseBody data) {
        this.sdkAuthResponseBody = data;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof HandleSdkAuthData) {
                final HandleSdkAuthData otherData = (HandleSdkAuthData) other;
                // Two results differ only when both are this type and their bodies are unequal.
                // Any other type is unequal.
                if (!this.sdkAuthResponseBody.equals(otherData.sdkAuthResponseBody)) return false;
            } else return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return this.sdkAuthResponseBody.hashCode();
    }

    @NonNull
    @Override
    public final String toString() {
        return "HandleSdkAuthData(sdkAuthResponseBody=" + this.sdkAuthResponseBody + ")";
    }

    @NonNull public final SdkAuthResponseBody sdkAuthResponseBody;
}
