/*
 * Immutable triple of a key, a value and a content type, each set once in the constructor.
 */
package com.vk.push.core.network.http;

public final class RequestInfo {
    public final String key;
    public final String value;
    public final String contentType;

    public RequestInfo(String key, String value, String contentType) {
        this.key = key;
        this.value = value;
        this.contentType = contentType;
    }
}
