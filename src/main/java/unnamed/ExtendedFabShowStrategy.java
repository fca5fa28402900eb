/*
 * Shows an extended floating action button through a shared animator tracker. On animation start
 * it cancels any animator the tracker already holds, stores the new one, makes the button visible
 * and sets animState to 2. b clears the stored animator and resets animState to 0, and f sets the
 * view visible at full alpha and scale directly.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ExtendedFabShowStrategy extends com.google.android.material.floatingactionbutton.a {

    public final ExtendedFloatingActionButton extendedFab;

    public ExtendedFabShowStrategy(ExtendedFloatingActionButton fab, AnimatorTracker animatorTracker) {
        super(fab, animatorTracker);
        this.extendedFab = fab;
    }

    @Override
    public final boolean c() {
        return extendedFab.isOrWillBeShown();
    }

    @Override
    public final int d() {
        return AnimatorRes.mtrl_extended_fab_show_motion_spec;
    }

    @Override
    public final void b() {
        d.currentAnimator = null;
        extendedFab.animState = 0;
    }

    @Override
    public final void f() {
        View view = this.extendedFab;
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1.0f);
        view.setScaleY(1.0f);
        view.setScaleX(1.0f);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        AnimatorTracker tracker = d;
        Animator currentAnimator = tracker.currentAnimator;
        // Only one animator is tracked at a time, so a running one is cancelled before it is
        // replaced.
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        tracker.currentAnimator = animator;

        ExtendedFloatingActionButton fab = extendedFab;
        fab.setVisibility(View.VISIBLE);
        fab.animState = 2;
    }
}
