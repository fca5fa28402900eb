/*
 * Declares one long-typed metric key named heap.free.
 */
package unnamed;

public abstract class MetricKeys {
    public static final MetricKey heapFreeMetric = MetricKey.of(ArrayType2.LONG, "heap.free");
}
