/*
 * Aggregation contract: createAggregate and createAccumulator must be implemented. diff,
 * createReusablePoint, diffInPlace and toPoint have default bodies that always throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;

public interface PointAggregator {
    /**
     * Callers may use these four methods only on implementations that override them.
     */
    default PointValue diff(PointValue previous, PointValue current) {
        throw new UnsupportedOperationException("This aggregator does not support diff.");
    }

    AggregatedMetric createAggregate(ElementProvider elementProvider, ScopeInfo scopeInfo, DescriptorInfo descriptorInfo, Collection collection, AggregationMode aggregationMode);

    default PointValue createReusablePoint() {
        throw new UnsupportedOperationException("This aggregator does not support createReusablePoint.");
    }

    default void diffInPlace(PointValue previous, PointValue current) {
        throw new UnsupportedOperationException("This aggregator does not support diffInPlace.");
    }

    default void toPoint(PointValue source, PointValue target) {
        throw new UnsupportedOperationException("This aggregator does not support toPoint.");
    }

    AccumulatorHandle createAccumulator(long j);
}
