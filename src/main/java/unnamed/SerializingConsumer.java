/*
 * Writes each key and value it is given as one framed entry: begin with the header and field
 * number, serialize the pair, then end. The four fields are public and never set here, so they
 * must be assigned before accept runs.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BiConsumer;

public final class SerializingConsumer implements BiConsumer {
    public EncodeContext context;
    public FieldContext header;
    public EntrySerializer serializer;
    public MapEntryWriter writer;

    @Override // java.util.function.BiConsumer
    public final void accept(Object k, Object v) {
        try {
            this.writer.beginEntry(this.header, this.context.getFieldNumber());
            this.serializer.serialize(this.writer, k, v, this.context);
            this.writer.endEntry();
        } catch (IOException e) {
            // accept cannot throw checked exceptions, so an IOException is rethrown wrapped in
            // UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }
}
