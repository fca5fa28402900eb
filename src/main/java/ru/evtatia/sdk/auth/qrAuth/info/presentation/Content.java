/*
 * Carries the info text of the content InfoState; equality and hashing depend only on that text.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation;

public final class Content implements InfoState {
    public final String info;

    public Content(String info) {
        this.info = info;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Content)) {
            return false;
        }
        // Throws NullPointerException if info is null.
        return this.info.equals(((Content) other).info);
    }

    public final int hashCode() {
        return this.info.hashCode();
    }

    public final String toString() {
        return "Content(info=" + this.info + ")";
    }
}
