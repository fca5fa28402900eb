/*
 * Request event to load auxiliary authorization info for a token, a scope list and a client id;
 * the three fields define equality, hash and text.
 */
package ru.evtatia.sdk.auth.auxToken;

import java.util.List;

import unnamed.ChecksumLogFormatter;
import unnamed.Objects2;
import unnamed.StringBuilders;

public final class LoadAuxAuthorizationInfoEvent extends AuxTokenEvent {
    public final String token;
    public final List scopes;
    public final String authCenterClientId;

    /**
     * Same argument order as IssueAuxTokenEvent, but here both scopes and the client id are
     * required, with getClass throwing NullPointerException on either; token is unchecked yet
     * dereferenced in equals and hashCode.
     */
    public LoadAuxAuthorizationInfoEvent(String token, String authCenterClientId, List scopes) {
        scopes.getClass();
        authCenterClientId.getClass();
        this.token = token;
        this.scopes = scopes;
        this.authCenterClientId = authCenterClientId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadAuxAuthorizationInfoEvent)) {
            return false;
        }
        LoadAuxAuthorizationInfoEvent loadAuxAuthorizationInfoEvent = (LoadAuxAuthorizationInfoEvent) obj;
        return this.token.equals(loadAuxAuthorizationInfoEvent.token) && Objects2.areEqual(this.scopes, loadAuxAuthorizationInfoEvent.scopes) && Objects2.areEqual(this.authCenterClientId, loadAuxAuthorizationInfoEvent.authCenterClientId);
    }

    @Override
    public final int hashCode() {
        // The client id is added without a null branch because the constructor already rejects
        // null for it.
        return this.authCenterClientId.hashCode() + ChecksumLogFormatter.hashWith(this.token.hashCode() * 31, 31, this.scopes);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LoadAuxAuthorizationInfo(token=");
        sb.append(this.token);
        sb.append(", scopes=");
        sb.append(this.scopes);
        sb.append(", authCenterClientId=");
        return StringBuilders.appendAndClose(sb, this.authCenterClientId, ")");
    }
}
