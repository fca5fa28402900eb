package io.opentelemetry.android.internal.services.network

import android.net.ConnectivityManager
import android.net.Network
import java.util.Objects

internal class ConnectionMonitor(
    private val provider: CurrentNetworkProviderImpl,
) : ConnectivityManager.NetworkCallback() {
        /**
         * Any exception from the network source is recorded as UNKNOWN, so listeners are still
         * notified each time a network becomes available.
         */
        override fun onAvailable(network: Network) {
            provider.currentState = try {
                provider.networkSource.current()
            } catch (e: Exception) {
                NetworkStates.UNKNOWN
            }
            val state = provider.currentState
            // string form of the new state is computed but not used
            Objects.toString(state)
            provider.notifyListeners(state)
        }

        /**
         * A lost network always maps to LOST without querying the source.
         */
        override fun onLost(network: Network) {
            val state = NetworkStates.LOST
            provider.currentState = state
            // string form of the new state is computed but not used
            Objects.toString(state)
            provider.notifyListeners(state)
        }
    }
