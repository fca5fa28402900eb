/*
 * Immutable effect value that carries the success text. Equality compares that text with the
 * null-tolerant helper, and the hash is the text's own hash.
 */
package ru.evtatia.sdk.auth.passport;

import unnamed.Objects2;
import unnamed.StringBuilders;

public final class ShowSuccessMessage extends PassportEffect {
    public final String message;

    public ShowSuccessMessage(String message) {
        super();
        // A null message throws NullPointerException here, so hashCode can call the message later
        // without a check.
        message.getClass();
        this.message = message;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowSuccessMessage)) {
            return false;
        }
        if (!Objects2.areEqual(this.message, ((ShowSuccessMessage) o).message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilders.concat("ShowSuccessMessage(message=", this.message, ")");
    }
}
