package ru.cytatix.ckey.sdk.v1;

import unnamed.StringBuilders;

public abstract class TripleConcat {

    public static String concatTriple(String p, String q, String r) {
        // The three strings are joined in the order given.
        return StringBuilders.joinThree(p, q, r);
    }

}
