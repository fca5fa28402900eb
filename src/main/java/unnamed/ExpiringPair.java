/*
 * Mutable pair of values with an expiry time that clears itself when it is found expired.
 * isValidAt is the only path that triggers clearing, so reads through getFirst and getSecond
 * should follow a check.
 */
package unnamed;

public final class ExpiringPair implements ExpiringValue {
    public Object first;
    public Object second;
    public long expiresAt;

    @Override
    public final boolean isValidAt(long time) {
        boolean valid;
        // The bound is inclusive: with expiresAt 100, time 100 is valid and time 101 clears the
        // pair.
        if (time <= this.expiresAt) {
            valid = true;
        } else {
            valid = false;
        }

        if (!valid) {
            this.clear();
        }

        return valid;
    }

    @Override
    public final Object getFirst() {
        return this.first;
    }

    @Override
    public final Object getSecond() {
        return this.second;
    }

    @Override
    public final void clear() {
        this.first = null;
        this.second = null;
        // After clearing, -1 makes any later check with a non-negative time fail as well.
        this.expiresAt = -1L;
    }
}
