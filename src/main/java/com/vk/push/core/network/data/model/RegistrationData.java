/*
 * Immutable holder pairing an app id with a token value and an enabled flag, all set once in the
 * constructor.
 */
package com.vk.push.core.network.data.model;

public final class RegistrationData {
    public final String appId;
    public final String tokenValue;
    public final boolean enabled;

    public RegistrationData(String appId, String tokenValue, boolean enabled) {
        this.appId = appId;
        this.tokenValue = tokenValue;
        this.enabled = enabled;
    }
}
