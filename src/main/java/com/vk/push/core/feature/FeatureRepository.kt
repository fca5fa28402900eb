/*
 * Writes a warning to the Android log under the tag FeatureRepository, prefixing the message with
 * "getData: " and attaching the throwable's stack trace.
 */
package com.vk.push.core.feature

import android.util.Log

/** The SDK's stored settings; a stored remote config that can't be read back is logged here. */
class FeatureRepository {
    fun logGetDataError(message: String, error: Throwable) {
        Log.w(TAG, "getData: $message", error)
    }

    private companion object {
        const val TAG = "FeatureRepository"
    }
}
