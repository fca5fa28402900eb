/*
 * Contract for starting an activity from a launch request and later receiving its result, which
 * goes to a callback.
 */
package unnamed;

import android.app.Activity;

public interface ActivityLauncher {
    void launch(Activity activity, LaunchRequest REQUEST, ResultCallback callback);

    void onResult(ActivityResultData result);
}
