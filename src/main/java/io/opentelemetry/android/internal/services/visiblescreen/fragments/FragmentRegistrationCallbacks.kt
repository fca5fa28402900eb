/*
 * Uses onActivityPreCreated, available from API 29, which runs before the activity's own onCreate.
 * The shared callbacks are therefore in place when that onCreate adds or restores fragments.
 */
package io.opentelemetry.android.internal.services.visiblescreen.fragments

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import io.opentelemetry.android.internal.services.visiblescreen.activities.DefaultingActivityLifecycleCallbacks
import androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks

/**
 * Registers the shared fragment callbacks with every [FragmentActivity] before it is created.
 */
@RequiresApi(api = Build.VERSION_CODES.Q)
internal class FragmentRegistrationCallbacks(private val fragmentCallbacks: FragmentLifecycleCallbacks) :
    DefaultingActivityLifecycleCallbacks {
    override fun onActivityPreCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        if (activity is FragmentActivity) {
            // Passing true registers the callbacks recursively, so events from child fragments
            // nested in other fragments are reported too.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        }
    }
}
