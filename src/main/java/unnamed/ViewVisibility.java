/*
 * Single shared instance that turns a boolean into the matching enable or disable call on a view.
 */
package unnamed;

import android.view.View;

public final class ViewVisibility {
    public static final ViewVisibility INSTANCE = new ViewVisibility();

    public final void applyVisibility(View view, boolean enabled) {
        if (enabled) {
            ViewStateToggles.enable(view);
        } else {
            ViewStateToggles.disable(view);
        }
    }
}
