/*
 * Returns the two strings joined; a null argument appears as the text "null", so "Checking QR "
 * and null give "Checking QR null".
 */
package ru.cytatix.ckey.sdk.v1;

public abstract class PairConcat {

    public static String concatPair(String p, String q) {
        return p + q;
    }

}
