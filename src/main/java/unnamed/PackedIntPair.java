/*
 * Value wrapper for two 32-bit ints held in one long, with static arithmetic and formatting
 * helpers that work on the raw long.
 */
package unnamed;

// Two ints packed into one long: the first in the high 32 bits, the second in the low 32 bits.
public final class PackedIntPair {
    public final long packed;

    public PackedIntPair(long value) {
        this.packed = value;
    }

    public static final boolean areEqual(long value, long other) {
        return value == other;
    }

    /**
     * Each half is added as an int with its own overflow wrap, and the low sum is masked so it
     * cannot sign-extend into the high half; (1, 2) plus (3, -5) gives (4, -3).
     */
    public static final long plus(long value, long other) {
        return ((long) (((int) (value >> 32)) + ((int) (other >> 32))) << 32) | ((((int) (value & 4294967295L)) + ((int) (other & 4294967295L))) & 4294967295L);
    }

    /**
     * Follows the same per-half rule as plus, so a borrow from the low half never reaches the high
     * half.
     */
    public static final long minus(long value, long other) {
        return ((long) (((int) (value >> 32)) - ((int) (other >> 32))) << 32) | ((((int) (value & 4294967295L)) - ((int) (other & 4294967295L))) & 4294967295L);
    }

    public static String format(long value) {
        return StringBuilderHelpers.appendAndBuild(new StringBuilder("(").append((int) (value >> 32)).append(", "), (int) (value & 4294967295L), ')');
    }

    @Override
    public final boolean equals(Object otherValue) {
        return (otherValue instanceof PackedIntPair) && this.packed == ((PackedIntPair) otherValue).packed;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packed);
    }

    @Override
    public final String toString() {
        return format(this.packed);
    }
}
