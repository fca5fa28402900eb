/*
 * Mutable holder pairing a FloatingActionButton with a visibility-set flag, initially false, and a
 * pending visibility value, initially 0.
 */
package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabState {
    public final FloatingActionButton fab;
    public boolean visibilitySet = false;
    public int pendingVisibility = 0;

    public FabState(FloatingActionButton fab) {
        this.fab = fab;
    }
}
