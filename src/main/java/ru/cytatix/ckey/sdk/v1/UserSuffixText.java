/*
 * Returns the prefix followed by the user's toString text, or by "null" when the user is null.
 */
package ru.cytatix.ckey.sdk.v1;

public abstract class UserSuffixText {

    public static String appendUser(String p, User q) {
        return new StringBuilder(p).append(q).toString();
    }

}
