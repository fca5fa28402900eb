package ru.cytatix.ckey.sdk.v1;

/**
 * Passphrase policy
 */
public enum Passphrase {

    /**
     * Three words policy
     */
    threeword,

    /**
     * Four words policy
     */
    fourword,

    /**
     * Three or four words policy
     */
    words3or4
}
