/*
 * Plain immutable pair of strings; nothing here checks them, so either may be null or empty.
 */
package com.vk.push.core.remote.config.omicron;

/** Names one stored config: prefix and name together pick its file. */
public final class ConfigLogger {
    public final String prefix;
    public final String name;

    public ConfigLogger(String prefix, String name) {
        this.prefix = prefix;
        this.name = name;
    }
}
