/*
 * Reads a JSON response body through an adapter and requires that nothing but the end of the
 * document follows the value that was read.
 */
package unnamed;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ByteString;

/** Converts a JSON response body with the given adapter, skipping a leading UTF-8 byte order mark. */
public final class JsonResponseConverter implements ResponseConverter {
  public static final ByteString UTF8_BOM = ByteString.decodeHex("EFBBBF");

  public final JsonAdapter adapter;

  public JsonResponseConverter(JsonAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final Object convert(Object body) throws IOException {
    ResponseBody value = (ResponseBody) body;
    BufferedSource source = value.source();
    try {
      // rangeEquals only peeks, so bodies without the mark are read from their first byte.
      if (source.rangeEquals(0L, UTF8_BOM)) {
        source.skip((long) UTF8_BOM.size());
      }
      JsonTokenReader reader = new JsonTokenReader(source);
      Object t = adapter.read(reader);
      JsonTokenType token = reader.peek();
      // Trailing tokens after the value are treated as an error rather than ignored.
      if (token == JsonTokenType.END_DOCUMENT) {
        return t;
      } else {
        throw new JsonConsumptionException("JSON document was not fully consumed.");
      }
    } finally {
      // The body is closed on success and on every exception.
      value.close();
    }
  }
}
