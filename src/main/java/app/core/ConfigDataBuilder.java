/*
 * Gathers a config's version, condition, segments and keyed values; put takes the value before the
 * key and stores it in pairs, where a repeated key replaces the earlier value.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/** Collects the parts of a remote config (com.vk.push.core.remote.config.omicron.ConfigData). */
public final class ConfigDataBuilder {
    public Integer version;
    public String condition;
    public Map<String, String> segments;
    public final Map<String, Object> pairs = new HashMap<>();

    /** The int is the kind of builder its callers pass (3: a config). */
    public ConfigDataBuilder(int kind) {
    }

    public void put(Object value, String key) {
        pairs.put(key, value);
    }
}
