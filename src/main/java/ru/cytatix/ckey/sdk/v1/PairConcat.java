package ru.cytatix.ckey.sdk.v1;

import unnamed.StringBuilders;

public abstract class PairConcat {

    public static String concatPair(String p, String q) {
        // Joins p then q, as used for log messages.
        return StringBuilders.joinTwo(p, q);
    }

}
