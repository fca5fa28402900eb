/*
 * Holds the same required account and application info as AuxAuthorizationInfoLoaded in a separate
 * result type, so the two never compare equal even when their fields match.
 */
package ru.evtatia.sdk.auth.auxToken;

import ru.evtatia.sdk.auth.api.account.model.UserAccount;
import ru.evtatia.sdk.auth.api.model.ApplicationInfo;

import unnamed.Objects2;

public final class AuxAuthorizationInfoLoading extends AuxAuthorizationInfoResult {
    public final UserAccount account;
    public final ApplicationInfo applicationInfo;

    public AuxAuthorizationInfoLoading(UserAccount userAccount, ApplicationInfo applicationInfo) {
        userAccount.getClass();
        applicationInfo.getClass();
        this.account = userAccount;
        this.applicationInfo = applicationInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuxAuthorizationInfoLoading)) {
            return false;
        }
        AuxAuthorizationInfoLoading auxAuthorizationInfoLoading = (AuxAuthorizationInfoLoading) obj;
        return Objects2.areEqual(this.account, auxAuthorizationInfoLoading.account) && Objects2.areEqual(this.applicationInfo, auxAuthorizationInfoLoading.applicationInfo);
    }

    @Override
    public final int hashCode() {
        // Same formula as the loaded type, so matching fields give matching hashes while equals
        // still separates the types.
        return this.applicationInfo.hashCode() + (this.account.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Only the class name is printed, so instances with different fields show the same text.
        return AuxAuthorizationInfoLoading.class.getSimpleName();
    }
}
