/*
 * Predicate that accepts TimedEntry objects whose timestamp is at or before a fixed threshold.
 */
package unnamed;

import java.util.function.Predicate;

public final class TimestampPredicate implements Predicate {

    public final long threshold;

    public TimestampPredicate(long threshold) {
        this.threshold = threshold;
    }

    @Override
    public boolean test(Object obj) {
        // Any object that is not a TimedEntry throws ClassCastException.
        TimedEntry metric = (TimedEntry) obj;
        long timestamp = metric.timestamp;
        // Inclusive: with threshold 100, a timestamp of 100 passes and 101 fails.
        return timestamp <= threshold;
    }
}
