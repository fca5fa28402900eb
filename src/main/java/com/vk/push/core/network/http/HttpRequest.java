/*
 * Base for HTTP requests: method and body are fixed at construction, and each subclass supplies
 * its url.
 */
package com.vk.push.core.network.http;

public abstract class HttpRequest {
    public final String method;
    public final String body;

    public HttpRequest(String str, String str2) {
        this.method = str;
        this.body = str2;
    }

    public String getBody() {
        return this.body;
    }

    public abstract String getUrl();
}
