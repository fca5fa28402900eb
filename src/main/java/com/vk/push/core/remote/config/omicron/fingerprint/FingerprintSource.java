/*
 * Contract for objects that add their entries into a shared map.
 */
package com.vk.push.core.remote.config.omicron.fingerprint;

import java.util.HashMap;

public interface FingerprintSource {
    void collect(HashMap map);
}
