/*
 * A concrete handle type that adds nothing to the base pointer and timestamp.
 */
package ru.cytatix.ckey.sdk.v1;

final class _HandleKey extends _Handle {
    public _HandleKey(long pointer) {
        super(pointer);
    }
}
