/*
 * Immutable action value that pairs an account with a success message. Equality compares both
 * fields with the null-tolerant helper.
 */
package ru.evtatia.sdk.auth.passport;

import ru.evtatia.sdk.auth.api.account.model.UserAccount;

import unnamed.Objects2;

public final class AccountWithMessage extends PassportAction {
    public final UserAccount account;
    public final String successMessage;

    /**
     * Parameters come message first, while the fields and toString list the account first, so
     * callers must keep this order.
     */
    public AccountWithMessage(String successMessage, UserAccount account) {
        super();
        account.getClass();
        // Both arguments are checked before assignment, so a null account or message throws
        // NullPointerException here.
        successMessage.getClass();
        this.account = account;
        this.successMessage = successMessage;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AccountWithMessage)) {
            return false;
        }
        if (!Objects2.areEqual(this.account, ((AccountWithMessage) o).account)) {
            return false;
        }
        if (!Objects2.areEqual(this.successMessage, ((AccountWithMessage) o).successMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the message hash plus 31 times the account hash. For example, account hash 1
        // and message hash 2 give 33.
        return this.successMessage.hashCode() + (this.account.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AccountWithMessage(account=" + this.account + ", successMessage=" + this.successMessage + ")";
    }
}
