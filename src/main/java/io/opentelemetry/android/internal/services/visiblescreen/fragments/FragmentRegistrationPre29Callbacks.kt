/*
 * Registers the shared fragment callbacks from onActivityCreated, a callback present on every API
 * level. It fires only after the activity's own onCreate has returned.
 */
package io.opentelemetry.android.internal.services.visiblescreen.fragments

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import io.opentelemetry.android.internal.services.visiblescreen.activities.DefaultingActivityLifecycleCallbacks
import androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks

/**
 * Registers the shared fragment callbacks with every [FragmentActivity] once it has been created.
 */
internal class FragmentRegistrationPre29Callbacks(
    private val fragmentCallbacks: FragmentLifecycleCallbacks,
) :
    DefaultingActivityLifecycleCallbacks {
    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        // Activities that are not FragmentActivity have no support fragment manager and are
        // skipped. Passing true also reports events from nested child fragments.
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        }
    }
}
