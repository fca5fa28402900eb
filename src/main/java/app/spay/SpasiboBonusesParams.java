/*
 * Request parameters that pair an authorization string with a SpasiboBonusesRequestBody, with
 * value equality over both.
 */
package app.spay;

import spay.sdk.domain.model.request.SpasiboBonusesRequestBody;

import unnamed.Objects2;

public final class SpasiboBonusesParams {

    public final String authorization;

    public final SpasiboBonusesRequestBody spasiboBonusesRequestBody;

    public SpasiboBonusesParams(String authorization, SpasiboBonusesRequestBody spasiboBonusesRequestBody) {
        this.authorization = authorization;
        this.spasiboBonusesRequestBody = spasiboBonusesRequestBody;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof SpasiboBonusesParams) {
                SpasiboBonusesParams getSpasiboBonusesUseCaseRequestParams = (SpasiboBonusesParams) object;
                // Both fields are compared with Objects2.areEqual, but hashCode calls hashCode on
                // both of them, so hashed instances need both fields non-null.
                if (Objects2.areEqual(this.authorization, getSpasiboBonusesUseCaseRequestParams.authorization)) {
                    if (!Objects2.areEqual(this.spasiboBonusesRequestBody, getSpasiboBonusesUseCaseRequestParams.spasiboBonusesRequestBody)) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, an authorization hash of 2 and a body hash of 5 give 2 * 31 + 5 = 67.
        return this.spasiboBonusesRequestBody.hashCode() + (this.authorization.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The printed label is GetSpasiboBonusesUseCaseRequestParams, not the class name.
        return "GetSpasiboBonusesUseCaseRequestParams(authorization=" + this.authorization + ", spasiboBonusesRequestBody=" + this.spasiboBonusesRequestBody + ')';
    }
}
