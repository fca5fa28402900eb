/*
 * View event carrying a FraudMonCheckResult and compared by that value, so two DenyBlock events
 * with equal results are equal.
 */
package app.spay;

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult;

import unnamed.Objects2;

public final class DenyBlock extends ViewEvent {

    public final FraudMonCheckResult fraudMonCheckResult;

    public DenyBlock(FraudMonCheckResult fraudMonCheckResult) {
        super();
        this.fraudMonCheckResult = fraudMonCheckResult;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DenyBlock check)) return false;
        if (!Objects2.areEqual(this.fraudMonCheckResult, check.fraudMonCheckResult)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode calls the result's own hashCode, so a DenyBlock that gets hashed needs a
        // non-null result.
        return this.fraudMonCheckResult.hashCode();
    }

    @Override
    public final String toString() {
        return "DenyBlock(fraudMonCheckResult=" + this.fraudMonCheckResult + ")";
    }
}
