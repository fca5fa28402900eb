/*
 * Contract for a value's default and for reading or writing it over okio streams, with each read
 * or write taking a continuation.
 */
package unnamed;

import okio.BufferedSink;
import okio.BufferedSource;

public interface WireAdapter {
    Object getDefaultValue();

    Object read(BufferedSource bufferedSource, Continuation2 continuation) throws SerializationFailure;

    Object write(Object obj, BufferedSink bufferedSink, Continuation2 continuation) throws WriteFailure, SerializationFailure;
}
