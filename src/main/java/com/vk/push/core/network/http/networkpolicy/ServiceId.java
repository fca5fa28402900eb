/*
 * Fixed set of five service identifiers, used by Route2 to tag its list of hosts.
 */
package com.vk.push.core.network.http.networkpolicy;

public enum ServiceId {
    PUSH_API,
    TOPICS_API,
    AUTH_API,
    UNIVERSAL_API,
    OMICRON_CONFIG
}
