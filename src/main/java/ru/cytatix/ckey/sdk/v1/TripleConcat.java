/*
 * Returns the three strings joined in order; any null argument appears as "null".
 */
package ru.cytatix.ckey.sdk.v1;

public abstract class TripleConcat {

    public static String concatTriple(String p, String q, String r) {
        return p + q + r;
    }

}
