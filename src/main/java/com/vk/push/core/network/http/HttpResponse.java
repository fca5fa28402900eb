/*
 * Immutable HTTP response of body, status code and message, with value equality over all three
 * fields.
 */
package com.vk.push.core.network.http;


public final class HttpResponse {
    public final String body;
    public final int code;
    public final String message;

    public HttpResponse(String str, int i, String str2) {
        this.body = str;
        this.code = i;
        this.message = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // body and message must be non-null, since equals and hashCode call methods on them.
            return (obj instanceof HttpResponse) && this.body.equals(((HttpResponse) obj).body) && this.code == ((HttpResponse) obj).code && this.message.equals(((HttpResponse) obj).message);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same as (body.hashCode() * 31 + code) * 31 + message.hashCode(); e.g. body hash 1, code
        // 2 and message hash 0 give (31 + 2) * 31 + 0 = 1023.
        return this.message.hashCode() + (this.code + this.body.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("HttpResponse(body=").append(this.body).append(", code=").append(this.code).append(", message=").append(this.message).append(')').toString();
    }
}
