/*
 * OkHttp request body that reports a fixed media type while taking its length and bytes from a
 * wrapped body.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public final class TypedRequestBody extends RequestBody {
    public final RequestBody body;
    public final MediaType mediaType;

    public TypedRequestBody(RequestBody requestBody, MediaType mediaType) {
        this.body = requestBody;
        this.mediaType = mediaType;
    }

    @Override
    public final long contentLength() throws IOException {
        // The length passes through unchanged, so -1 from the wrapped body still means the length
        // is unknown.
        return this.body.contentLength();
    }

    @Override
    public final MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) throws IOException {
        // Writing is delegated unchanged; only the declared content type differs from the wrapped
        // body.
        this.body.writeTo(bufferedSink);
    }
}
