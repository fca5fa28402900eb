/*
 * Gives each pre-API-29 ActivityLifecycleCallbacks method an empty body, so implementers override
 * only the events they use. The API 29 pre and post callbacks already have default bodies in the
 * platform interface.
 */
package io.opentelemetry.android.internal.services.visiblescreen.activities

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal interface DefaultingActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {}
}
