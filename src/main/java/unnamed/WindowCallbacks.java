/*
 * Static helpers that call a Window.Callback's search-request and action-mode-start methods with
 * the given arguments and return its result unchanged.
 */
package unnamed;

import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.Window;

// Static forwarders to Window.Callback methods.
public abstract class WindowCallbacks {

    public static boolean callSearchRequested(
            Window.Callback callback, SearchEvent searchEvent) {
        return callback.onSearchRequested(searchEvent);
    }

    public static ActionMode callStartActionMode(
            Window.Callback callback,
            ActionMode.Callback actionModeCallback,
            int type) {
        // The type is passed through as given, e.g. ActionMode.TYPE_PRIMARY or TYPE_FLOATING.
        return callback.onWindowStartingActionMode(actionModeCallback, type);
    }
}
