/*
 * A transition listener that keeps a ViewGroup's layout suppressed only while its transition runs.
 * Pause and cancel lift suppression and resume restores it. End lifts suppression unless a cancel
 * already did, then detaches the listener.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.transition.Transition;

public final class ViewGroupVisibilityListener extends BaseTransitionListener {
    public final ViewGroup viewGroup;

    public boolean cancelled = false;

    public ViewGroupVisibilityListener(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        ViewGroupLayout.setLayoutSuppressed(this.viewGroup, false);
        // Recording the cancel stops onTransitionEnd from lifting suppression a second time.
        this.cancelled = true;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        if (!this.cancelled) {
            ViewGroupLayout.setLayoutSuppressed(this.viewGroup, false);
        }
        // Removing itself on end means this listener no longer toggles suppression for this
        // transition.
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionPause(Transition transition) {
        ViewGroupLayout.setLayoutSuppressed(this.viewGroup, false);
    }

    @Override
    public final void onTransitionResume(Transition transition) {
        ViewGroupLayout.setLayoutSuppressed(this.viewGroup, true);
    }
}
