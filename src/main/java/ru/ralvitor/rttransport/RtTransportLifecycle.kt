/*
 * Ties the transport to Android lifecycles in two ways. A process observer initializes it on start
 * and finalizes it on stop. Activity callbacks switch NFC foreground dispatch on at resume and off
 * at pause, and pass on a tag that launched an activity. Both call the AbstractRtTransport
 * do-methods directly and drop their boolean results.
 */
package ru.ralvitor.rttransport

import android.app.Activity
import android.app.Application
import android.nfc.NfcAdapter
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Keeps the transport up while the app's process is started. */
internal class RtTransportProcessLifecycleObserver(
    private val application: Application,
    private val transport: AbstractRtTransport,
    private val initParameters: InitParameters,
) : DefaultLifecycleObserver {
    /**
     * Each start initializes again with the same InitParameters, so coming back to the foreground
     * restores the same interfaces.
     */
    override fun onStart(owner: LifecycleOwner) {
        transport.doInitialize(application, initParameters)
    }

    override fun onStop(owner: LifecycleOwner) {
        transport.doFinalize(application)
    }
}

/** NFC foreground dispatch for each resumed activity, and the tags that start an activity. */
internal class RtTransportNfcLifecycleCallbacks(
    private val application: Application,
    private val transport: AbstractRtTransport,
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The == true test treats a null intent and a missing tag extra alike and skips both.
        if (activity.intent?.hasExtra(NfcAdapter.EXTRA_TAG) == true) {
            transport.doHandleNfcIntent(activity.intent)
        }
    }

    /**
     * Pairing resume with pause follows Android's rule that foreground dispatch may only be on
     * while the activity is resumed.
     */
    override fun onActivityResumed(activity: Activity) {
        transport.doEnableNfcForegroundDispatch(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        transport.doDisableNfcForegroundDispatch(activity)
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
