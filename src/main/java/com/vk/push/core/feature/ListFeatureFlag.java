/*
 * A feature flag that passes its key to Header and carries no default.
 */
package com.vk.push.core.feature;

import app.core.Header;

public final class ListFeatureFlag extends Header {
    public ListFeatureFlag(Object key) {
        super(key);
    }
}
