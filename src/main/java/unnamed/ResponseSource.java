/*
 * Pairs a send step, which takes a collector and a continuation, with access to the underlying
 * data stream.
 */
package unnamed;

public interface ResponseSource {
    Object send(DataCollector collector, Continuation2 continuation);

    DataStream getData();
}
