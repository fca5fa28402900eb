/*
 * Appends the signature hex and then the data hex to the given builder and returns all of its
 * text, including anything it already held.
 */
package ru.cytatix.ckey.sdk.v1;

public abstract class BuilderConcat {

    public static String joinBuilder(StringBuilder b, String hexSignature, String dataToSignHex) {
        return b.append(hexSignature).append(dataToSignHex).toString();
    }

}
