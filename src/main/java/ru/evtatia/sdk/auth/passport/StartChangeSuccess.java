/*
 * Immutable action value that carries the auth process returned on success. Equality compares
 * processes with the null-tolerant helper, and the hash is the process's own hash.
 */
package ru.evtatia.sdk.auth.passport;

import ru.evtatia.sdk.auth.api.AuthProcess;

import unnamed.Objects2;

public final class StartChangeSuccess extends PassportAction {
    public final AuthProcess process;

    public StartChangeSuccess(AuthProcess process) {
        super();
        // A null process throws NullPointerException here, so hashCode can call the process later
        // without a check.
        process.getClass();
        this.process = process;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StartChangeSuccess)) {
            return false;
        }
        if (!Objects2.areEqual(this.process, ((StartChangeSuccess) o).process)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.process.hashCode();
    }

    @Override
    public final String toString() {
        return "StartChangeSuccess(process=" + this.process + ")";
    }
}
