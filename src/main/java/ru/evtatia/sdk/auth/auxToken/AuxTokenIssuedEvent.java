/*
 * Event carrying an issued AuxToken, which is required and alone defines equality, hash and text.
 */
package ru.evtatia.sdk.auth.auxToken;

import ru.evtatia.sdk.auth.api.auxAuthorization.model.AuxToken;

import unnamed.Objects2;

public final class AuxTokenIssuedEvent extends AuxTokenEvent {
    public final AuxToken auxToken;

    public AuxTokenIssuedEvent(AuxToken auxToken) {
        // Throws NullPointerException on a null token before the field is assigned, so auxToken is
        // never null after construction.
        auxToken.getClass();
        this.auxToken = auxToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuxTokenIssuedEvent)) {
            return false;
        }
        return Objects2.areEqual(this.auxToken, ((AuxTokenIssuedEvent) obj).auxToken);
    }

    @Override
    public final int hashCode() {
        return this.auxToken.hashCode();
    }

    @Override
    public final String toString() {
        return "AuxTokenIssued(auxToken=" + this.auxToken + ")";
    }
}
