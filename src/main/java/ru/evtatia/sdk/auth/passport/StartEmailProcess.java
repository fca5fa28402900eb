/*
 * Immutable action value that carries the account for which a process is started. Equality
 * compares accounts with the null-tolerant helper, and the hash is the account's own hash.
 */
package ru.evtatia.sdk.auth.passport;

import ru.evtatia.sdk.auth.api.account.model.UserAccount;

import unnamed.Objects2;

public final class StartEmailProcess extends PassportAction {
    public final UserAccount account;

    public StartEmailProcess(UserAccount account) {
        super();
        // A null account throws NullPointerException here, so hashCode and toString can use the
        // account later without a check.
        account.getClass();
        this.account = account;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StartEmailProcess)) {
            return false;
        }
        if (!Objects2.areEqual(this.account, ((StartEmailProcess) o).account)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.account.hashCode();
    }

    @Override
    public final String toString() {
        return "StartEmailProcess(account=" + this.account + ")";
    }
}
