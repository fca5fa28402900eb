/*
 * Shifts an inner duration calculator later in time. measure adds the offset to the inner
 * duration. Both result methods subtract the offset from the time before delegating, so the inner
 * calculator sees time starting at zero once the offset has passed.
 */
package unnamed;

/**
 *  {@link DurationCalculator} decorator that delays an existing `DurationCalculator`
 *  by [offset]; before the offset has passed, the given values are returned unchanged.
 */
public final class OffsetSpec implements DurationCalculator {
    public final DurationCalculator inner;
    public final long offset;

    public OffsetSpec(DurationCalculator inner, long offset) {
        this.inner = inner;
        this.offset = offset;
    }

    @Override
    public boolean isSupported() {
        // Support is delegated unchanged, because the delay does not affect it.
        return this.inner.isSupported();
    }

    @Override
    public long measure(AnimVector start, AnimVector end, AnimVector direction) {
        return this.inner.measure(start, end, direction) + this.offset;
    }

    @Override
    public int hashCode() {
        int result = this.inner.hashCode();
        result = 31 * result + Long.hashCode(this.offset);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Equality needs the same offset and an inner calculator equal under Objects2.areEqual,
        // the same two fields that hashCode uses.
        if (!(other instanceof OffsetSpec)) return false;
        OffsetSpec compareTo = (OffsetSpec) other;
        return (compareTo.offset == this.offset) && Objects2.areEqual(compareTo.inner, this.inner);
    }

    @Override
    public AnimVector createResult(long timeMs, AnimVector start, AnimVector end, AnimVector direction) {
        // Before the offset this returns the direction argument; with offset 100, time 50 returns
        // direction and time 250 asks the inner calculator for time 150.
        return timeMs < offset ? direction : this.inner.createResult(timeMs - offset, start, end, direction);
    }

    @Override
    public AnimVector createResultInverse(long timeMs, AnimVector start, AnimVector end, AnimVector direction) {
        // The inverse variant returns start rather than direction before the offset.
        return timeMs < offset ? start : this.inner.createResultInverse(timeMs - offset, start, end, direction);
    }

}
