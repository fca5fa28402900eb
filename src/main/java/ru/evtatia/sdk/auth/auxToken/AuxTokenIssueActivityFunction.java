/*
 * A no-argument function bound to an AuxTokenIssueActivity, whose index picks which of the
 * activity's static factories it calls.
 */
package ru.evtatia.sdk.auth.auxToken;

import kotlin.jvm.functions.Function0;

public final class AuxTokenIssueActivityFunction implements Function0 {
    public final int index;
    public final AuxTokenIssueActivity activity;

    public AuxTokenIssueActivityFunction(AuxTokenIssueActivity auxTokenIssueActivity, int i) {
        this.index = i;
        this.activity = auxTokenIssueActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        AuxTokenIssueActivity activity = this.activity;
        // Index 0 yields the scopes, 1 the auth-center client id, and any other index the compose
        // style.
        switch (i) {
            case 0:
                return AuxTokenIssueActivity.createScopes(activity);
            case 1:
                return AuxTokenIssueActivity.createAuthCenterClientId(activity);
            default:
                return AuxTokenIssueActivity.createComposeStyle(activity);
        }
    }
}
