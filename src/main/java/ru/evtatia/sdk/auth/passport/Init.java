/*
 * Immutable action value that carries an account token. Equality and hash use only that token,
 * which must be non-null.
 */
package ru.evtatia.sdk.auth.passport;

import unnamed.StringBuilders;

public final class Init extends PassportAction {
    public final String accountToken;

    public Init(String accountToken) {
        this.accountToken = accountToken;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            // An Init and an InitEmailProcess with the same token are never equal, because the
            // instanceof check requires this exact final class.
            return o instanceof Init && this.accountToken.equals(((Init) o).accountToken);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.accountToken.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilders.concat("Init(accountToken=", this.accountToken, ")");
    }
}
