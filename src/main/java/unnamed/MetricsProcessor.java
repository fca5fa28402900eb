/*
 * Adapts a MetricsCollector and a record store to the MetricsOutput interface. exportBatch, flush
 * and shutdown delegate straight to the collector, which is built from the INSTANCE encoder,
 * batcher and transport and the name "metrics". createRecord asks the store for the record
 * matching a key.
 */
package unnamed;

import java.util.Collection;

public final class MetricsProcessor implements MetricsOutput {
   public final MetricsCollector collector = new MetricsCollector(MetricsEncoder.INSTANCE, MetricsBatcher.INSTANCE, MetricsTransport.INSTANCE, "metrics");
   /**
    * Not final, so it can be replaced; createRecord reads whichever store is current.
    */
   public RecordStore store = new AnalyticsTracker(15);

   public MetricsProcessor() {
   }

   @Override
   public final OperationResult exportBatch(Collection batch) {
      return this.collector.export(batch);
   }

   @Override
   public final MetricRecord createRecord(RecordKey key) {
      MetricRecord record = this.store.recordFor(key);
      return record;
   }

   @Override
   public final OperationResult flush() {
      return this.collector.flush();
   }

   @Override
   public final OperationResult shutdown() {
      return this.collector.shutdown();
   }
}
