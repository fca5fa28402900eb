/*
 * A feature flag whose key goes to Header, with an integer default kept here.
 */
package com.vk.push.core.feature;

import app.core.Header;

public final class IntFeatureFlag extends Header {
    public final int defaultValue;

    public IntFeatureFlag(String key, int defaultValue) {
        super(key);
        this.defaultValue = defaultValue;
    }
}
