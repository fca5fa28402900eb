/*
 * Ends the hosting activity with RESULT_OK, whatever kind it was built with, to report a finished
 * confirmation.
 */
package ru.evtatia.sdk.two_fa

import android.app.Activity

/** An activity callback of the two-fa content; kind 1 (the only one in use) ends a confirmed flow. */
class ConfigSupplier(private val activity: Activity, private val kind: Int) : () -> Unit {

    override fun invoke() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
