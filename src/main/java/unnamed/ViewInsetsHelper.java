/*
 * Static pass-throughs to View for dispatching window insets, reading and writing the state
 * description, and fetching the insets controller.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public abstract class ViewInsetsHelper {
    public static WindowInsets applyWindowInsets(View view, WindowInsets windowInsets) {
        return view.dispatchApplyWindowInsets(windowInsets);
    }

    public static CharSequence readStateDescription(View view) {
        return view.getStateDescription();
    }

    public static InsetsControllerWrapper windowInsetsController(View view) {
        WindowInsetsController controller = view.getWindowInsetsController();
        // Returns null when the view reports no controller, and otherwise wraps it.
        if (controller != null) {
            return new InsetsControllerWrapper(controller);
        }
        return null;
    }

    public static void writeStateDescription(View view, CharSequence charSequence) {
        view.setStateDescription(charSequence);
    }
}
