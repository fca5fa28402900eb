/*
 * Immutable holder filled by copying the builder's four field references, so the maps are the
 * builder's own objects and later changes to them show through here; version is an Integer and may
 * be null.
 */
package com.vk.push.core.remote.config.omicron;

import app.core.ConfigDataBuilder;

import java.util.Map;

/** A remote config as received: its version, condition, key/value pairs and segments (null when none). */
public final class ConfigData {
    public final Integer version;
    public final String condition;
    public final Map<String, Object> pairs;
    public final Map<String, String> segments;

    public ConfigData(ConfigDataBuilder builder) {
        this.version = builder.version;
        this.condition = builder.condition;
        this.pairs = builder.pairs;
        this.segments = builder.segments;
    }
}
