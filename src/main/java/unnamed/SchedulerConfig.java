/*
 * Holds a clock and per-priority settings and computes a backoff delay from them; equals, hashCode
 * and toString cover both fields.
 */
package unnamed;

import java.util.HashMap;

public final class SchedulerConfig {

    public final TimeSource clock;

    public final HashMap<TaskPriority, PriorityConfig> values;

    public SchedulerConfig(TimeSource clock, HashMap<TaskPriority, PriorityConfig> values) {
        this.clock = clock;
        this.values = values;
    }

    public final long computeBackoffDelay(TaskPriority backoffPolicy, long j, int i) {
        long j2 = j - this.clock.currentTime();
        // Every priority passed in needs an entry in values, otherwise config is null.
        PriorityConfig config = this.values.get(backoffPolicy);
        long min = config.delta;
        long max = config.maxAllowedDelay;
        double max2 = Math.max(1.0d, Math.log(10000.0d) / Math.log((min > 1 ? min : 2L) * (i - 1)));
        // The delay is 3^(i-1) times delta times a factor of at least 1, raised to the time left
        // until j and capped at maxAllowedDelay. With delta 1000 and i 2, the factor is ln 10000 /
        // ln 2000, about 1.21, giving about 3635 before the floor and cap.
        return Math.min(Math.max((long) (Math.pow(3.0d, i - 1) * min * max2), j2), max);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SchedulerConfig)) {
            return false;
        }
        SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
        return this.clock.equals(schedulerConfig.clock) && this.values.equals(schedulerConfig.values);
    }

    @Override
    public final int hashCode() {
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + String.valueOf(this.clock) + ", values=" + String.valueOf(this.values) + "}";
    }
}
