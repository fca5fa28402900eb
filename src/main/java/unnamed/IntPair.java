package unnamed;

/**
 * Instances of this class can be used as keys in maps because they implement structural equality of two ints.
 */
public class IntPair {
    public final int first, second;

    public IntPair(int f, int s) {
        first = f;
        second = s;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null || !(o instanceof IntPair)) {
            return false;
        }
        IntPair ps = (IntPair) o;
        return first == ps.first && second == ps.second;
    }

    @Override
    public final int hashCode() {
        // The XOR makes symmetric pairs collide: (1,2) and (2,1) both hash to 3, and (5,5) hashes
        // to 0. equals still tells them apart.
        return first ^ second;
    }

    @Override
    public final String toString() {
        // The format is first(second), for example "3(4)".
        return StringBuilderUtil.appendAndClose(new StringBuilder().append(first).append("("), second, ')');
    }
}
