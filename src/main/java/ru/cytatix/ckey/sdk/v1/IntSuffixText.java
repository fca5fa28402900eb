/*
 * Returns the prefix followed by the integer's decimal text, so "Setting state: " and -22 give
 * "Setting state: -22".
 */
package ru.cytatix.ckey.sdk.v1;

public abstract class IntSuffixText {

    public static String concatInt(String p, int n) {
        return p + n;
    }

}
