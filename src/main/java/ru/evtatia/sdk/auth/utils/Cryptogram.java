/*
 * Holds a session ticket, an initialization vector and encrypted JSON bytes, and compares, hashes
 * and prints the two byte arrays by their contents rather than by array identity.
 */
package ru.evtatia.sdk.auth.utils;

import java.util.Arrays;

public final class Cryptogram {

    public final String sessionTicket;

    public final byte[] initialVector;

    public final byte[] encryptedJson;

    public Cryptogram(String sessionTicket, byte[] initialVector, byte[] encryptedJson) {
        this.sessionTicket = sessionTicket;
        this.initialVector = initialVector;
        this.encryptedJson = encryptedJson;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Comparing classes rejects both null and subclasses: for a null o the right side is null,
        // which never equals getClass().
        if (getClass() != (o != null ? o.getClass() : null)) return false;
        Cryptogram that = (Cryptogram) o;

        return sessionTicket.equals(that.sessionTicket) && Arrays.equals(initialVector, that.initialVector)
                && Arrays.equals(encryptedJson, that.encryptedJson);
    }

    @Override
    public int hashCode() {
        int result = sessionTicket.hashCode();
        // Each step multiplies by 31 and adds the next field's hash; Arrays.hashCode uses only the
        // contents, so instances that are equal get equal hashes.
        result = 31 * result + Arrays.hashCode(initialVector);
        result = 31 * result + Arrays.hashCode(encryptedJson);
        return result;
    }

    @Override
    public String toString() {
        return "DecodedCryptogram(" +
                "sessionTicket=" + sessionTicket +
                ", initialVector=" + Arrays.toString(initialVector) +
                ", encryptedJson=" + Arrays.toString(encryptedJson) +
                ')';
    }
}
