/*
 * Serializable snapshot of a ConfigData's version, condition, pairs and segments, in the form
 * ConfigFileStorage writes and reads back.
 */
package com.vk.push.core.remote.config.omicron.storage;

import com.vk.push.core.remote.config.omicron.ConfigData;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

final class SerializationDataStorage$Entry implements Serializable {
    /**
     * Changing this id makes existing files fail to deserialize, and load then logs the error
     * without clearing them.
     */
    private static final long serialVersionUID = -8081595521982232763L;
    final Integer version;
    final String condition;
    final Map<String, Object> pairs;
    final Map<String, String> segments;

    public SerializationDataStorage$Entry(ConfigData configData) {
        this.version = configData.version;
        this.condition = configData.condition;
        this.pairs = Collections.unmodifiableMap(configData.pairs);
        Map segments = configData.segments;
        // Segments may be absent and then stay null, while pairs must be non-null because
        // unmodifiableMap rejects null.
        this.segments = segments == null ? null : Collections.unmodifiableMap(segments);
    }
}
