/*
 * Runs a redirect flow collector on an activity each time the activity reaches the given lifecycle
 * state, using repeatOnLifecycle. That call suspends until the activity is destroyed.
 */
package app.spay

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import spay.sdk.RedirectActivity

import unnamed.ObservableState
import unnamed.TaskScope

class RepeatOnLifecycleCoroutine(
    private val activity: AppCompatActivity,
    private val state: Lifecycle.State,
    private val stateFlow: ObservableState,
    private val redirectActivity: RedirectActivity,
    private val mode: Int
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        // Mode 0 passes 1 to the collector, and any other mode passes 0.
        when (mode) {
            0 -> activity.repeatOnLifecycle(
                state,
                RedirectFlowCollector(stateFlow, null, redirectActivity, 1)
            )

            else -> activity.repeatOnLifecycle(
                state,
                RedirectFlowCollector(stateFlow, null, redirectActivity, 0)
            )
        }
    }
}
