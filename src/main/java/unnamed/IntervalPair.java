/*
 * Immutable pair of start and end source positions. Equality and hashing cover both ends, and the
 * text form is "start-end".
 */
package unnamed;

import java.util.Objects;

public final class IntervalPair {
    public static final IntervalPair EMPTY;
    public final SourcePosition start, end;

    static {
        // One position with every coordinate -1 serves as both ends of the shared EMPTY interval.
        final var eof = new SourcePosition(-1, -1, -1);
        EMPTY = new IntervalPair(eof, eof);
    }
    public IntervalPair(SourcePosition s, SourcePosition e) {
        start = s;
        end = e;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact-class check means a subclass instance never equals an IntervalPair.
        if (obj == null || getClass() != obj.getClass()) return false;
        final IntervalPair that = (IntervalPair) obj;
        return start.equals(that.start) && end.equals(that.end);
    }
    @Override
    public int hashCode() {
        return Objects.hash(start, end);
    }
    @Override
    public String toString() {
        return start + "-" + end;
    }
}
