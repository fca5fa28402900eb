/*
 * Maps integer key-type codes to constants and back.
 */
package ru.cytatix.ckey.sdk.v1;

import java.util.Arrays;

public enum AuthKeyType {
    cryptokeyBase (1),
    sdkBase (0);

    private final int type;

    AuthKeyType(int value) {
        this.type = value;
    }

    /**
     * Any unknown code falls back to sdkBase: valueOf(5) returns sdkBase, while valueOf(1) returns
     * cryptokeyBase.
     */
    public static AuthKeyType valueOf(int value) {
        return Arrays.stream(AuthKeyType.values())
                .filter(p -> p.type == value)
                .findFirst()
                .orElse(sdkBase);
    }

    public int getValue() {
        return type;
    }
}
