package com.obrolio.core.network.logging

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import okio.Buffer

/**
 * OkHttp interceptor that hands every outgoing request to [logger] as a runnable `curl`
 * command, then delegates. The default logger discards the output.
 *
 * Bodies are captured by writing them to an in-memory [Buffer].
 */
internal class CurlLoggingInterceptor(
    private val logger: (String) -> Unit = {},
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Logging runs before proceed, so the command shows the request exactly as this
        // interceptor received it.
        try {
            logger(buildCurl(request))
        } catch (e: Throwable) {
            // Must never break the request — logging failure is silently dropped.
        }
        // The same request is forwarded whether or not logging succeeded.
        return chain.proceed(request)
    }

    private fun buildCurl(request: Request): String {
        val sb = StringBuilder()
        sb.append("curl -X ").append(request.method)

        for (i in 0 until request.headers.size) {
            val name = request.headers.name(i)
            val value = request.headers.value(i)
            // Header values are escaped; header names are appended as they stand.
            sb.append(" \\\n  -H '").append(name).append(": ").append(escape(value)).append("'")
        }

        val body = request.body
        if (body != null) {
            val contentType = body.contentType()

            // Skipped when a Content-Type header is already present, so curl never receives it
            // twice.
            if (contentType != null && request.header("Content-Type") == null) {
                sb.append(" \\\n  -H 'Content-Type: ").append(contentType).append("'")
            }

            // Write into a Buffer so we can read it back out as a String.
            val buffer = Buffer()
            body.writeTo(buffer)
            // Falls back to UTF-8 when there is no media type or it names no charset.
            val charset: Charset = contentType?.charset() ?: StandardCharsets.UTF_8
            val bodyText = buffer.readString(charset)

            // A body of it's becomes 'it'\''s': close the quote, add an escaped quote, reopen.
            sb.append(" \\\n  -d '").append(escape(bodyText)).append("'")
        }

        // The URL goes last, after every -H and -d option.
        sb.append(" \\\n  '").append(request.url).append("'")
        return sb.toString()
    }

    /** Escape single quotes for safe inclusion inside a single-quoted shell string. */
    private fun escape(value: String): String =
        value.replace("'", "'\\''")
}
