/*
 * Immutable action value that pairs an account with an optional process type. It has value-based
 * equals, hashCode and toString.
 */
package ru.evtatia.sdk.auth.passport;

import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.api.account.model.UserAccount;

import unnamed.Objects2;

public final class AccountSuccess extends PassportAction {
    public final UserAccount account;
    public final ProcessType processType;

    public AccountSuccess(UserAccount account, ProcessType processType) {
        super();
        // A null account throws NullPointerException, while processType may be null.
        account.getClass();
        this.account = account;
        this.processType = processType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AccountSuccess)) {
            return false;
        }
        if (!Objects2.areEqual(this.account, ((AccountSuccess) o).account)) {
            return false;
        }
        // Process types are compared by identity with ==, not with equals.
        return this.processType == ((AccountSuccess) o).processType;
    }

    @Override
    public final int hashCode() {
        // The hash is the account hash times 31 plus the type's hash, or 0 when the type is null.
        // For example, account hash 2 with a null type gives 62.
        int i = this.account.hashCode() * 31;
        ProcessType processType = this.processType;
        return i + (processType == null ? 0 : processType.hashCode());
    }

    @Override
    public final String toString() {
        return "AccountSuccess(account=" + this.account + ", processType=" + this.processType + ")";
    }
}
