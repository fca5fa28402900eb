/*
 * POST request whose body is passed both to HttpRequest and to its own body field; equality,
 * hashing and toString use url and body.
 */
package com.vk.push.core.network.http;

import java.util.Objects;

public final class PostRequest extends HttpRequest {
    public final String url;
    public final String body;

    public PostRequest(String str, String str2) {
        super("POST", str2);
        this.url = str;
        this.body = str2;
    }

    @Override
    public final String getBody() {
        return this.body;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // url is compared null-safely but body is dereferenced, so equals needs a non-null
            // body and hashCode needs both fields non-null.
            return (obj instanceof PostRequest) && Objects.equals(this.url, ((PostRequest) obj).url) && this.body.equals(((PostRequest) obj).body);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals url.hashCode() * 31 + body.hashCode().
        return this.body.hashCode() + (this.url.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Post(url=").append(this.url).append(", body=").append(this.body).append(')').toString();
    }
}
