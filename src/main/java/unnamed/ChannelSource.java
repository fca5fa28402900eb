/*
 * Combines the readable and writable channel roles and adds access to an event sink.
 */
package unnamed;

public interface ChannelSource extends ReadableChannel, WritableChannel {
    EventSink getEventSink();
}
