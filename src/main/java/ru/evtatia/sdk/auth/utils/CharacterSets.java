/*
 * Holds a shared SecureRandom and four character pools (digits, lowercase and uppercase Latin
 * letters, and punctuation symbols), each built by passing the characters as a char array to
 * EsiaEffectMapper(8) and casting the result to Function1.
 */
package ru.evtatia.sdk.auth.utils;

import java.security.SecureRandom;

import ru.evtatia.sdk.auth.socialAccounts.esia.impl.EsiaEffectMapper;

import unnamed.Function1;

public abstract class CharacterSets {

    public static final SecureRandom random = new SecureRandom();

    public static final Function1 digits =
            (Function1) new EsiaEffectMapper(8).invoke("0123456789".toCharArray());

    public static final Function1 lowercase =
            (Function1) new EsiaEffectMapper(8).invoke("abcdefghijklmnopqrstuvwxyz".toCharArray());

    public static final Function1 uppercase =
            (Function1) new EsiaEffectMapper(8).invoke("ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray());

    /**
     * The backslash and double quote are escaped in the Java literal, so this pool contains one
     * backslash and one double quote.
     */
    public static final Function1 symbols =
            (Function1) new EsiaEffectMapper(8).invoke("`@#$%^&*()_=+!\\[]{}:;\"|,.".toCharArray());
}
