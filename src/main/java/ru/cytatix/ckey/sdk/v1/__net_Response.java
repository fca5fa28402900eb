/*
 * Mutable holder for one network exchange: status code, reason phrase, headers, a text body or a
 * file, and a NetworkError; each starts as 0 or null.
 */
package ru.cytatix.ckey.sdk.v1;

import java.io.File;
import java.util.Map;

import ru.cytatix.ckey.sdk.v1.utils.NetworkError;

final class __net_Response {
    int code = 0;
    String reasonPhrase = null;
    Map<String, String> headers = null;
    String body = null;
    File file = null;
    NetworkError error = null;

    @Override
    public String toString() {
        // The error contributes only its message.
        return "__net_Response{" +
                "code=" + code +
                ", reasonPhrase='" + reasonPhrase + '\'' +
                ", headers=" + headers +
                ", body='" + body + '\'' +
                ", file=" + file +
                ", error=" + (error == null ? null : error.getMessage()) +
                '}';
    }
}
