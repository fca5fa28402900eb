/*
 * Presents a clock owner to Compose animation tooling as an animated-content animation, and
 * returns the clock both as its clock and as its animation object. The static block records
 * whether the running tooling enum has an ANIMATED_CONTENT constant at all. It checks by name so
 * that no lookup is made on a constant that may be missing.
 */
package unnamed;

import androidx.compose.animation.tooling.ComposeAnimation;
import androidx.compose.animation.tooling.ComposeAnimationType;

public final class ComposeAnimationAdapter implements ComposeAnimation, ClockedAnimation {
    public static final boolean HAS_ANIMATED_CONTENT;
    public final ValueCheckOwner clock;

    static {
        boolean contains = false;
        // Scans the enum by name rather than calling valueOf, so a missing constant leaves the
        // flag false instead of throwing.
        for (final var type : ComposeAnimationType.values()) {
            if (Objects2.areEqual(type.name(), "ANIMATED_CONTENT")) {
                contains = true;
                break;
            }
        }
        HAS_ANIMATED_CONTENT = contains;
    }
    public ComposeAnimationAdapter(final ValueCheckOwner cl) {
        clock = cl;
        final var type = ComposeAnimationType.ANIMATED_CONTENT;
    }

    @Override
    public ValueCheckOwner getClock() {
        return clock;
    }

    @Override
    public Object getAnimationObject() {
        return clock;
    }

    @Override
    public ComposeAnimationType getType() {
        return ComposeAnimationType.ANIMATED_CONTENT;
    }
}
