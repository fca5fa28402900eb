// Stand-in for the OpenTelemetry Android agent's visible-screen service (the agent's modules are not served): it
// keeps the name of the screen on top as the lifecycle bindings report it.
package io.opentelemetry.android.internal.services.visiblescreen

import android.app.Activity
import java.util.concurrent.atomic.AtomicReference

interface VisibleScreenTracker {
    val currentlyVisibleScreen: String?
}

class VisibleScreenTrackerImpl : VisibleScreenTracker {
    val currentScreen = AtomicReference<String?>()
    val previousScreen = AtomicReference<String?>()

    override val currentlyVisibleScreen: String? get() = currentScreen.get() ?: previousScreen.get()

    fun screenPaused(activity: Activity) {
        val name = activity.javaClass.simpleName
        previousScreen.set(name)
        currentScreen.compareAndSet(name, null)
    }
}
