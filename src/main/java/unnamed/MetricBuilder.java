/*
 * Mutable builder that collects the fields of a metric message and then produces a new
 * MetricMessage from them.
 */
package unnamed;

import java.util.AbstractList;

public final class MetricBuilder extends WireBuffered {
   public AbstractList points;
   public long startTime;
   public long endTime;
   public long interval;
   public Double mean;
   public AbstractList bucketCounts;
   public AbstractList bounds;
   public AbstractList exemplars;
   public int flags;
   public Double minValue;
   public Double maxValue;

   @Override
   public final com.squareup.wire.b getWireSchema() {
      // Each call builds a new message from the current field values, passing the lists as they
      // are, plus the bytes returned by takeBytes as the last argument.
      return new MetricMessage(this.points, this.startTime, this.endTime, this.interval, this.mean, this.bucketCounts, this.bounds, this.exemplars, this.flags, this.minValue, this.maxValue, this.takeBytes());
   }
}
