/*
 * Exposes a stored PUK value through a getter and setter pair.
 */
package ru.cytatix.ckey.sdk.v1;

public interface KeysSourcePukInitializable {
    String getPuk();
    void setPuk(String puk);
}
