/*
 * Maps a TransitionState to an animation value for an AnimatedPlacementNode, based on which
 * enter/exit change is underway. PreEnter to Visible reads the owner's enterExitState, Visible to
 * PostExit reads its fallbackState, and any other state uses a default. kind 0 yields the
 * transition's value and other kinds the spec's value, each falling back to the matching
 * TransitionDefaults constant.
 */
package unnamed;

public final class TransitionLambda extends Lambda implements Function1 {

    public final int kind;
    public final AnimatedPlacementNode owner;

    public TransitionLambda(AnimatedPlacementNode owner, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        final int kind = this.kind;
        final AnimatedPlacementNode owner = this.owner;
        final TransitionState state = (TransitionState) o;
        switch (kind) {
            // The default label comes first, so every kind except 0 lands here.
            default:
                final TransitionSpec spec;
                if (state.isTransition(EnterExitState.PreEnter, EnterExitState.Visible)) {
                    if ((spec = owner.enterExitState.specs.spec) != null) {
                        return spec.value;
                    }
                    return TransitionDefaults.DEFAULT_SPEC;
                } else if (state.isTransition(EnterExitState.Visible, EnterExitState.PostExit)) {
                    if ((spec = owner.fallbackState.specs.spec) != null) {
                        return spec.value;
                    }
                    return TransitionDefaults.DEFAULT_SPEC;
                }
                return TransitionDefaults.DEFAULT_SPEC;

            case 0:
                final TransitionValue v;
                if (state.isTransition(EnterExitState.PreEnter, EnterExitState.Visible)) {
                    final Transition transition = owner.enterExitState.specs.transition;
                    if (transition != null) {
                        v = transition.value;
                    } else {
                        v = null;
                    }
                } else if (state.isTransition(EnterExitState.Visible, EnterExitState.PostExit)) {
                    final Transition transition = owner.fallbackState.specs.transition;
                    if (transition != null) {
                        v = transition.value;
                    } else {
                        v = null;
                    }
                } else {
                    // States outside the two recognized changes go straight to the default value.
                    v = TransitionDefaults.DEFAULT_VALUE;
                }

                // A missing transition for either recognized change leaves v null. For example,
                // PreEnter to Visible with no transition still returns DEFAULT_VALUE.
                if (v == null) {
                    return TransitionDefaults.DEFAULT_VALUE;
                }
                return v;
        }
    }
}
