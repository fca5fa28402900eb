/*
 * Result holding an issued auxiliary token as a plain string, required non-null and used for
 * equality, hash and text.
 */
package ru.evtatia.sdk.auth.auxToken;

import unnamed.Objects2;
import unnamed.StringBuilders;

public final class AuxTokenIssuedResult extends AuxTokenIssueResult {
    public final String auxToken;

    public AuxTokenIssuedResult(String auxToken) {
        auxToken.getClass();
        this.auxToken = auxToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuxTokenIssuedResult)) {
            return false;
        }
        return Objects2.areEqual(this.auxToken, ((AuxTokenIssuedResult) obj).auxToken);
    }

    @Override
    public final int hashCode() {
        return this.auxToken.hashCode();
    }

    @Override
    public final String toString() {
        // Prints the same prefix as AuxTokenIssuedEvent, though the two types never compare equal.
        return StringBuilders.wrap("AuxTokenIssued(auxToken=", this.auxToken, ")");
    }
}
