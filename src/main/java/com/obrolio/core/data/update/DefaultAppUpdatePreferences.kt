/*
 * Keeps update-check data in a private SharedPreferences file, one key per value, writing each
 * change asynchronously with apply. The ETag and the last good JSON together form the cached
 * config that clearConfig drops. The dismissed version and its timestamp sit under separate keys
 * and survive that clear.
 */
package com.obrolio.core.data.update

import android.content.Context
import android.content.SharedPreferences
import com.obrolio.core.common.update.DismissedVersion
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultAppUpdatePreferences
    @Inject
    constructor(
        context: Context,
    ) : AppUpdatePreferences {
        private val prefs: SharedPreferences =
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        override var etag: String?
            get() = prefs.getString(KEY_ETAG, null)
            set(value) {
                // Writing null through putString removes the key, so a later read returns null
                // again.
                prefs.edit().putString(KEY_ETAG, value).apply()
            }

        override var lastKnownGoodJson: String?
            get() = prefs.getString(KEY_LKG_JSON, null)
            set(value) {
                prefs.edit().putString(KEY_LKG_JSON, value).apply()
            }

        override fun dismissed(): DismissedVersion? {
            // Without a stored version nothing counts as dismissed, even if a timestamp remains.
            val version = prefs.getString(KEY_DISMISSED_VERSION, null) ?: return null
            // If the timestamp key is missing while the version exists, the time reads as 0.
            return DismissedVersion(version, prefs.getLong(KEY_DISMISSED_AT, 0L))
        }

        override fun saveDismissed(
            version: String,
            atMillis: Long,
        ) {
            // Both values go into one edit, so they are applied together.
            prefs
                .edit()
                .putString(KEY_DISMISSED_VERSION, version)
                .putLong(KEY_DISMISSED_AT, atMillis)
                .apply()
        }

        override fun clearConfig() {
            // Only the cached config is removed; the dismissal keys stay.
            prefs.edit().remove(KEY_ETAG).remove(KEY_LKG_JSON).apply()
        }

        private companion object {
            const val PREFS_NAME = "trn_app_update"
            const val KEY_ETAG = "etag"
            const val KEY_LKG_JSON = "lkg_json"
            const val KEY_DISMISSED_VERSION = "dismissed_version"
            const val KEY_DISMISSED_AT = "dismissed_at"
        }
    }
