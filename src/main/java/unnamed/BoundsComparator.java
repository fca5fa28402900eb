/*
 * Decides whether one TypeParameter's bounds come before or after another's by delegating to
 * BoundsOrdering with a context built for the UTC zone.
 */
package unnamed;

import java.util.Objects;

/**
 * Compares two bounds instances
 */
public final class BoundsComparator implements BoundsRule {

    public final ZoneConstants zone = ZoneConstants.UTC;
    public final ObjectPool pool = new ObjectPool(ObjectPool.DEFAULT_CAPACITY);

    public final boolean isBefore(final TypeParameter bounds1, final TypeParameter bounds2) {
        // Nulls fail fast with NullPointerException before bounds() is called.
        Objects.requireNonNull(bounds1);
        Objects.requireNonNull(bounds2);

        return BoundsOrdering.isBefore(ContextFactory.createContext(false, this.zone, 6), bounds1.bounds(), bounds2.bounds());
    }

    public final boolean isAfter(final TypeParameter bounds1, final TypeParameter bounds2) {
        Objects.requireNonNull(bounds1);
        Objects.requireNonNull(bounds2);

        // isAfter builds its context with true where isBefore passes false; the zone and 6 are the
        // same in both.
        final TextLayout context = ContextFactory.createContext(true, this.zone, 6);
        final Bounds first = bounds1.bounds();
        final Bounds second = bounds2.bounds();
        return BoundsOrdering.isAfter(BoundsOrdering.AFTER, context, first, second);
    }

}
