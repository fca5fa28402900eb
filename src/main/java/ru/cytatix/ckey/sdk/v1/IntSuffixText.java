package ru.cytatix.ckey.sdk.v1;

import unnamed.StaticHelpers;

public abstract class IntSuffixText {

    /**
     * The helper takes the number first and the prefix second.
     */
    public static String concatInt(String p, int n) {
        return StaticHelpers.concatIntToString(n, p);
    }

}
