/*
 * Tracks the visible screen through onActivityResumed and onActivityPaused. These are present on
 * every API level, unlike the API 29 callbacks used by VisibleScreenLifecycleBinding.
 */
package io.opentelemetry.android.internal.services.visiblescreen.activities

import android.app.Activity
import io.opentelemetry.android.internal.services.visiblescreen.VisibleScreenTracker
import io.opentelemetry.android.internal.services.visiblescreen.VisibleScreenTrackerImpl

internal class Pre29VisibleScreenLifecycleBinding(private val visibleScreenTracker: VisibleScreenTracker) :
    DefaultingActivityLifecycleCallbacks {
    /**
     * Records the activity's simple class name as the current screen. The cast throws
     * ClassCastException unless the tracker is VisibleScreenTrackerImpl.
     */
    override fun onActivityResumed(activity: Activity) {
        (visibleScreenTracker as VisibleScreenTrackerImpl).currentScreen.set(
            activity::class.java.getSimpleName(),
        )
    }

    override fun onActivityPaused(activity: Activity) {
        with((visibleScreenTracker as VisibleScreenTrackerImpl)) {
            screenPaused(activity)
        }
    }
}
