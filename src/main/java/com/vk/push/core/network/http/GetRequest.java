/*
 * GET request with no body whose identity is its url: equals, hashCode and toString use only the
 * url, so two requests to the same url are equal.
 */
package com.vk.push.core.network.http;


public final class GetRequest extends HttpRequest {
    public final String url;

    public GetRequest(String str) {
        super("GET", null);
        this.url = str;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // url must be non-null, since equals and hashCode call methods on it.
            return (obj instanceof GetRequest) && this.url.equals(((GetRequest) obj).url);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("Get(url=").append(this.url).append(')').toString();
    }
}
