/*
 * Immutable action value that pairs an account with an optional process type, with value-based
 * equals, hashCode and toString. It holds the same fields as AccountSuccess, but an instance is
 * never equal to an AccountSuccess, because equals checks the type first.
 */
package ru.evtatia.sdk.auth.passport;

import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.api.account.model.UserAccount;

import unnamed.Objects2;

public final class HandleAccountSuccess extends PassportAction {
    public final UserAccount account;
    public final ProcessType processType;

    public HandleAccountSuccess(UserAccount account, ProcessType processType) {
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
        if (!(o instanceof HandleAccountSuccess)) {
            return false;
        }
        if (!Objects2.areEqual(this.account, ((HandleAccountSuccess) o).account)) {
            return false;
        }
        // Process types are compared by identity with ==.
        return this.processType == ((HandleAccountSuccess) o).processType;
    }

    @Override
    public final int hashCode() {
        // The hash is the account hash times 31 plus the type's hash, or 0 for a null type. For
        // example, account hash 3 with a null type gives 93.
        int i = this.account.hashCode() * 31;
        ProcessType processType = this.processType;
        return i + (processType == null ? 0 : processType.hashCode());
    }

    @Override
    public final String toString() {
        return "HandleAccountSuccess(account=" + this.account + ", processType=" + this.processType + ")";
    }
}
