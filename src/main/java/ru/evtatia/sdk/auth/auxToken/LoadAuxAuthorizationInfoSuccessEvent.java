/*
 * Event delivering the account and application info loaded for auxiliary authorization; both are
 * required and together define equality, hash and text.
 */
package ru.evtatia.sdk.auth.auxToken;

import ru.evtatia.sdk.auth.api.account.model.UserAccount;
import ru.evtatia.sdk.auth.api.model.ApplicationInfo;

import unnamed.Objects2;

public final class LoadAuxAuthorizationInfoSuccessEvent extends AuxTokenEvent {
    public final UserAccount account;
    public final ApplicationInfo applicationInfo;

    /**
     * Both arguments are null-checked through getClass before either field is set.
     */
    public LoadAuxAuthorizationInfoSuccessEvent(UserAccount userAccount, ApplicationInfo applicationInfo) {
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
        if (!(obj instanceof LoadAuxAuthorizationInfoSuccessEvent)) {
            return false;
        }
        LoadAuxAuthorizationInfoSuccessEvent loadAuxAuthorizationInfoSuccessEvent = (LoadAuxAuthorizationInfoSuccessEvent) obj;
        return Objects2.areEqual(this.account, loadAuxAuthorizationInfoSuccessEvent.account) && Objects2.areEqual(this.applicationInfo, loadAuxAuthorizationInfoSuccessEvent.applicationInfo);
    }

    @Override
    public final int hashCode() {
        // Account hash times 31 plus application hash, the same formula as
        // AuxAuthorizationInfoLoaded; hashes of 3 and 4 give 93 + 4 = 97.
        return this.applicationInfo.hashCode() + (this.account.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "LoadAuxAuthorizationInfoSuccess(account=" + this.account + ", applicationInfo=" + this.applicationInfo + ")";
    }
}
