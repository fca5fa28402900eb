/*
 * Request event to issue an auxiliary token for a token, a scope list and an optional auth-center
 * client id; all three fields drive equality, hashing and text.
 */
package ru.evtatia.sdk.auth.auxToken;

import java.util.List;

import unnamed.ChecksumLogFormatter;
import unnamed.Objects2;
import unnamed.StringBuilders;

public final class IssueAuxTokenEvent extends AuxTokenEvent {
    public final String token;
    public final List scopes;
    public final String authCenterClientId;

    /**
     * Parameters come as token, client id, scopes, unlike the field order; only scopes is
     * null-checked, and token, though unchecked, is dereferenced by equals and hashCode.
     */
    public IssueAuxTokenEvent(String token, String authCenterClientId, List scopes) {
        scopes.getClass();
        this.token = token;
        this.scopes = scopes;
        this.authCenterClientId = authCenterClientId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IssueAuxTokenEvent)) {
            return false;
        }
        IssueAuxTokenEvent issueAuxTokenEvent = (IssueAuxTokenEvent) obj;
        return this.token.equals(issueAuxTokenEvent.token) && Objects2.areEqual(this.scopes, issueAuxTokenEvent.scopes) && Objects2.areEqual(this.authCenterClientId, issueAuxTokenEvent.authCenterClientId);
    }

    @Override
    public final int hashCode() {
        int hash = ChecksumLogFormatter.hashWith(this.token.hashCode() * 31, 31, this.scopes);
        String str = this.authCenterClientId;
        // A null client id adds 0, so it may be left out, whereas a null token would already have
        // thrown before this point.
        return hash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IssueAuxToken(token=");
        sb.append(this.token);
        sb.append(", scopes=");
        sb.append(this.scopes);
        sb.append(", authCenterClientId=");
        return StringBuilders.appendAndClose(sb, this.authCenterClientId, ")");
    }
}
