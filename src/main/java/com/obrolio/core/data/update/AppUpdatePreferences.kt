/*
 * Persists the update check's ETag, last good config JSON, and a dismissed version with its time.
 */
package com.obrolio.core.data.update

import com.obrolio.core.common.update.DismissedVersion

interface AppUpdatePreferences {

    var etag: String?

    var lastKnownGoodJson: String?

    fun dismissed(): DismissedVersion?

    fun saveDismissed(
        version: String,
        atMillis: Long,
    )

    fun clearConfig()
}
