/*
 * Value object grouping the authorization string, the card selection data and the two optional
 * request bodies for a full emission request. Equality compares all four fields. hashCode uses
 * only the selection field of the card selection data instead of the whole object.
 */
package app.spay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import spay.sdk.domain.model.request.ListOfCardsRequestBody;
import spay.sdk.domain.model.request.SdkAuthRequestBody;

import unnamed.Objects2;

public final class EmissionUseCaseParams {

    public EmissionUseCaseParams(
            @NonNull final String authorization,
            @NonNull final CardSelectionData cardSelectionData,
            @Nullable final ListOfCardsRequestBody listOfCardsRequestBody,
            @Nullable final SdkAuthRequestBody sdkAuthRequestBody) {

        // A null authorization or null selection data throws NullPointerException here. Both
        // request bodies may be null.
        authorization.getClass();
        cardSelectionData.getClass();
        this.authorization = authorization;
        this.cardSelectionData = cardSelectionData;
        this.listOfCardsRequestBody = listOfCardsRequestBody;
        this.sdkAuthRequestBody = sdkAuthRequestBody;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o instanceof EmissionUseCaseParams) {
            final EmissionUseCaseParams other = (EmissionUseCaseParams) o;
            // Objects2.equal is applied to every field, including the two nullable request bodies.
            return Objects2.equal(this.authorization, other.authorization)
                    && Objects2.equal(this.cardSelectionData, other.cardSelectionData)
                    && Objects2.equal(this.listOfCardsRequestBody, other.listOfCardsRequestBody)
                    && Objects2.equal(this.sdkAuthRequestBody, other.sdkAuthRequestBody);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiplier of 31, and a null body contributes 0. Because only the
        // selection field of cardSelectionData is hashed, equal selection data must have equal
        // selections for equal objects to hash alike.
        int result = this.authorization.hashCode();
        result = result * 31 + this.cardSelectionData.selection.hashCode();
        result = result * 31 + (this.listOfCardsRequestBody == null ? 0 : this.listOfCardsRequestBody.hashCode());
        result = result * 31 + (this.sdkAuthRequestBody == null ? 0 : this.sdkAuthRequestBody.hashCode());
        return result;
    }

    @NonNull
    @Override
    public final String toString() {
        // The printed name is GetFullEmissionUseCaseRequestParams, not the class name.
        return "GetFullEmissionUseCaseRequestParams(authorization=" + this.authorization + ", cardSelectionData=" + this.cardSelectionData + ", listOfCardsRequestBody=" + this.listOfCardsRequestBody + ", sdkAuthRequestBody=" + this.sdkAuthRequestBody + ")";
    }

    @NonNull public final String authorization;
    @NonNull public final CardSelectionData cardSelectionData;
    @Nullable public final ListOfCardsRequestBody listOfCardsRequestBody;
    @Nullable public final SdkAuthRequestBody sdkAuthRequestBody;
}
