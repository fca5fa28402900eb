/*
 * Tracks the visible screen on API 29 and above. onActivityPostResumed fires after the activity's
 * own onResume, and onActivityPrePaused fires before its onPause.
 */
package io.opentelemetry.android.internal.services.visiblescreen.activities

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi
import io.opentelemetry.android.internal.services.visiblescreen.VisibleScreenTracker
import io.opentelemetry.android.internal.services.visiblescreen.VisibleScreenTrackerImpl

@RequiresApi(api = Build.VERSION_CODES.Q)
internal class VisibleScreenLifecycleBinding(private val visibleScreenTracker: VisibleScreenTracker) :
    DefaultingActivityLifecycleCallbacks {
    /**
     * A resumed MainActivity, for example, sets the current screen to "MainActivity". The cast
     * requires VisibleScreenTrackerImpl.
     */
    override fun onActivityPostResumed(activity: Activity) {
        (visibleScreenTracker as VisibleScreenTrackerImpl).currentScreen.set(
            activity.javaClass.getSimpleName(),
        )
    }

    override fun onActivityPrePaused(activity: Activity) {
        (visibleScreenTracker as VisibleScreenTrackerImpl).screenPaused(activity)
    }
}
