/*
 * Immutable action value that carries an account token. Equality and hash use only that token,
 * which must be non-null because both call its methods directly.
 */
package ru.evtatia.sdk.auth.passport;

import unnamed.StringBuilders;

public final class InitEmailProcess extends PassportAction {
    public final String accountToken;

    public InitEmailProcess(String accountToken) {
        this.accountToken = accountToken;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            // An InitEmailProcess and an Init with the same token are never equal, because the
            // instanceof check requires this class.
            return o instanceof InitEmailProcess && this.accountToken.equals(((InitEmailProcess) o).accountToken);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.accountToken.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilders.concat("InitEmailProcess(accountToken=", this.accountToken, ")");
    }
}
