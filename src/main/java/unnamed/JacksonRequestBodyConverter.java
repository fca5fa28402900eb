/*
 * Serialises an object to JSON through the captured mapper into a pooled byte collector, then
 * wraps the bytes as a request body typed application/json in UTF-8. Write failures are rethrown
 * as they are, while I/O failures are first converted by JsonMappingError.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class JacksonRequestBodyConverter implements ValueConverter {
    public static final MediaType mediaType = MediaType.get("application/json; charset=UTF-8");
    public final com.fasterxml.jackson.databind.b mapper;

    public JacksonRequestBodyConverter(com.fasterxml.jackson.databind.b bVar) {
        this.mapper = bVar;
    }

    @Override
    public final Object convert(Object obj) {
        byte[] jsonBytes;
        try {
            ByteArrayCollector output = new ByteArrayCollector(this.mapper.z.bufferPool());
            JsonWriter generator = this.mapper.z.createWriter(output, JsonCharset.UTF8);
            this.mapper.a(generator);
            this.mapper.d(generator, obj);
            // The bytes are read out before reset, and before the block is returned to the pool
            // and the collector's reference is cleared.
            jsonBytes = output.toByteArray();
            output.reset();
            // hand the current block back to its pool
            BufferPool pool = output.pool;
            if (pool != null) {
                byte[] block = output.block;
                if (block != null) {
                    pool.buffers.set(2, block);
                    output.block = null;
                }
            }
        } catch (JsonWriteException e) {
            throw sneakyThrow(e);
        } catch (IOException e) {
            throw sneakyThrow(JsonMappingError.fromIoException(e));
        }
        return RequestBody.create(mediaType, jsonBytes);
    }

    /**
     * The generic cast lets a checked exception escape without a throws clause; the
     * RuntimeException return type lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
