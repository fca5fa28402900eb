/*
 * Only holds the SharedPreferences instance; the code that reads the public field decides which
 * keys to read and how.
 */
package com.vk.push.core.remote.config.omicron;

import android.content.SharedPreferences;

/** The SDK's session counters (current_count, total_count), as {@code FingerprintCollector} reads them. */
public final class SessionPreferences {
    public final SharedPreferences preferences;

    public SessionPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
