// Stand-in for the OpenTelemetry Android agent's network service (the agent's modules are not served): it keeps
// the current network state that its source reports and hands each change to the listeners.
package io.opentelemetry.android.internal.services.network

import java.util.concurrent.CopyOnWriteArrayList

class CurrentNetwork(val state: String)

object NetworkStates {
    val UNKNOWN = CurrentNetwork("unknown")
    val LOST = CurrentNetwork("lost")
}

fun interface NetworkSource {
    fun current(): CurrentNetwork
}

class CurrentNetworkProviderImpl(val networkSource: NetworkSource) {
    @Volatile
    var currentState: CurrentNetwork = NetworkStates.UNKNOWN
    private val listeners = CopyOnWriteArrayList<(CurrentNetwork) -> Unit>()

    fun addNetworkChangeListener(listener: (CurrentNetwork) -> Unit) {
        listeners += listener
    }

    fun notifyListeners(state: CurrentNetwork) = listeners.forEach { it(state) }
}
