/*
 * Calls repository.check when the whole process comes to the foreground: register adds this
 * singleton to the process lifecycle, and onStart then launches the check in that owner's
 * coroutine scope.
 */
package com.obrolio.update

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.obrolio.core.data.update.AppUpdateRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.launch

/**
 * Re-checks for an app update each time the app comes to the foreground.
 */
@Singleton
class AppUpdateForegroundObserver @Inject constructor(
    private val repository: AppUpdateRepository,
) : DefaultLifecycleObserver {

    fun register() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Launching keeps onStart from blocking, and the process-wide scope is not tied to any
        // single activity.
        owner.lifecycleScope.launch {
            repository.check()
        }
    }
}
