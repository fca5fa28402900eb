/*
 * Splits the transport into do-methods that subclasses implement, so the lifecycle observers,
 * which hold an AbstractRtTransport, can call the same steps that the public interface exposes.
 */
package ru.ralvitor.rttransport

import android.app.Activity
import android.content.Context
import android.content.Intent

/** The steps that the public calls and the lifecycle callbacks share. */
internal abstract class AbstractRtTransport : RtTransport, RtTransportExtension {
    abstract fun doInitialize(context: Context, initParameters: InitParameters): Boolean

    abstract fun doFinalize(context: Context)

    abstract fun doEnableNfcForegroundDispatch(activity: Activity): Boolean

    abstract fun doDisableNfcForegroundDispatch(activity: Activity): Boolean

    abstract fun doHandleNfcIntent(intent: Intent): Boolean
}
