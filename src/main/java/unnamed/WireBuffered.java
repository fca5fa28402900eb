/*
 * Accumulates extra encoded bytes. The field bytes holds a finished ByteString, while buffer and
 * writer exist only while appending. The first write opens a Buffer, copies the existing bytes
 * into it through writeHeader, and then appends. takeBytes freezes the buffer back into bytes and
 * drops the buffer and writer, so a later write reopens it and continues after the earlier
 * content. All three fields are transient, so Java serialization skips them.
 */
package unnamed;

import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;

public abstract class WireBuffered {

    public abstract com.squareup.wire.b getWireSchema();

    public transient MultiTypeHolder writer;

    public transient Buffer buffer;

    public transient ByteString bytes = ByteString.EMPTY;

    public final void writeField(int n, ProtoRegistry key, Long value) {
        // getClass acts as a null check, so a null key throws NullPointerException.
        key.getClass();
        // After its content is copied into the new writer, bytes is reset to EMPTY so the data
        // lives in only one place.
        if (this.buffer == null) {
            Buffer buffer = new Buffer();
            this.buffer = buffer;
            this.writer = new MultiTypeHolder(buffer);
            this.writer.writeHeader(this.bytes);
            this.bytes = ByteString.EMPTY;
        }

        FieldAdapter adapter = key.adapter();
        adapter.getClass();
        MultiTypeHolder writer = this.writer;
        writer.getClass();
        adapter.writeField(writer, n, value);
    }

    public final void writeBytes(ByteString argument) {
        try {
            argument.getClass();
            // An empty ByteString is ignored and does not open a buffer.
            if (argument.size() > 0) {
                if (this.buffer == null) {
                    Buffer buffer = new Buffer();
                    this.buffer = buffer;
                    this.writer = new MultiTypeHolder(buffer);
                    this.writer.writeHeader(this.bytes);
                    this.bytes = ByteString.EMPTY;
                }

                MultiTypeHolder writer = this.writer;
                writer.getClass();
                ((BufferedSink) writer.sink).write(argument);
            }

        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final ByteString takeBytes() {
        Buffer buffer = this.buffer;
        // Without an open buffer, the last frozen bytes are returned, so two calls with no write
        // between them give the same ByteString.
        if (buffer != null) {
            buffer.getClass();
            this.bytes = buffer.readByteString();
            this.buffer = null;
            this.writer = null;
        }

        return this.bytes;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
