/*
 * Starts and stops back-event listening for one handler and view through a delegate picked once
 * from the platform version. Below API 33 there is no delegate, so both calls do nothing.
 */
package unnamed;

import android.os.Build;
import android.view.View;

// Forwards back events to a delegate chosen by the platform version.
public final class BackMotionHelper {
  public final BackCallbackDelegate transition;
  public final BackHandler callback;
  public final View view;

  public BackMotionHelper(BackHandler callback, View view) {
    // API 34 and above get the motion package's delegate, 33 gets the base delegate, and older
    // versions get null.
    transition =
        Build.VERSION.SDK_INT >= 34
            ? new com.google.android.material.motion.a()
            : (Build.VERSION.SDK_INT >= 33 ? new BackCallbackDelegate() : null);
    this.callback = callback;
    this.view = view;
  }

  public final void startTransition(boolean directionRight) {
    if (transition != null) {
      transition.startListening(callback, view, directionRight);
    }
  }

  public final void cancelTransition() {
    if (transition != null) {
      transition.stopListening(view);
    }
  }
}
