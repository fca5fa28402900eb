/*
 * Holds the objects that attachToLifecycle registered, so detachFromLifecycle can unregister them.
 */
package ru.ralvitor.rttransport

import android.app.Application

internal data class LifecycleAutoApiData(
    val application: Application,
    val processLifecycleObserver: RtTransportProcessLifecycleObserver,
    val nfcLifecycleCallbacks: RtTransportNfcLifecycleCallbacks?
)
