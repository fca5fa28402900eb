/*
 * Result holding the loaded user account and application info for auxiliary authorization; both
 * are required and form its equality, hash and text.
 */
package ru.evtatia.sdk.auth.auxToken;

import ru.evtatia.sdk.auth.api.account.model.UserAccount;
import ru.evtatia.sdk.auth.api.model.ApplicationInfo;

import unnamed.Objects2;

public final class AuxAuthorizationInfoLoaded extends AuxAuthorizationInfoResult {
    public final UserAccount account;
    public final ApplicationInfo applicationInfo;

    /**
     * getClass throws NullPointerException on a null account or application info before any field
     * is set.
     */
    public AuxAuthorizationInfoLoaded(UserAccount userAccount, ApplicationInfo applicationInfo) {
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
        if (!(obj instanceof AuxAuthorizationInfoLoaded)) {
            return false;
        }
        AuxAuthorizationInfoLoaded auxAuthorizationInfoLoaded = (AuxAuthorizationInfoLoaded) obj;
        return Objects2.areEqual(this.account, auxAuthorizationInfoLoaded.account) && Objects2.areEqual(this.applicationInfo, auxAuthorizationInfoLoaded.applicationInfo);
    }

    @Override
    public final int hashCode() {
        // Account hash times 31 plus application hash: an account hash of 2 and an application
        // hash of 5 give 62 + 5 = 67.
        return this.applicationInfo.hashCode() + (this.account.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AuxAuthorizationInfo(account=" + this.account + ", applicationInfo=" + this.applicationInfo + ")";
    }
}
