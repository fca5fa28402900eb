/*
 * Immutable state value that pairs an account with a connect-social-account process at the
 * OAuth-code step. It has value-based equals, hashCode and toString.
 */
package ru.evtatia.sdk.auth.passport;

import ru.evtatia.sdk.auth.api.account.model.ConnectSocialAccountEnterOAuthCode;
import ru.evtatia.sdk.auth.api.account.model.UserAccount;

import unnamed.Objects2;

public final class BindingProcess extends PassportState {
    public final UserAccount account;
    public final ConnectSocialAccountEnterOAuthCode process;

    public BindingProcess(UserAccount account, ConnectSocialAccountEnterOAuthCode process) {
        super();
        // Only the account is null-checked here; process must also be non-null because equals and
        // hashCode call its methods directly.
        account.getClass();
        this.account = account;
        this.process = process;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            return o instanceof BindingProcess && Objects2.areEqual(this.account, ((BindingProcess) o).account) && this.process.equals(((BindingProcess) o).process);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the process hash plus 31 times the account hash. For example, account hash 1
        // and process hash 4 give 35.
        return this.process.hashCode() + (this.account.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BindingProcess(account=" + this.account + ", process=" + this.process + ")";
    }
}
