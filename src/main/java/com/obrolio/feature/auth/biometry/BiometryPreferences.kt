/*
 * Stores one boolean, whether the user turned on biometry, in a private SharedPreferences file.
 * Every read goes straight to the preferences, and the value is false until it is first set.
 */
package com.obrolio.feature.auth.biometry

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Флаг «пользователь включил биометрию» на этом устройстве.
 */
@Singleton
class BiometryPreferences @Inject constructor(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * apply() updates the in-memory value at once and writes to disk in the background, so a read
     * right after a set already sees the new value.
     */
    var isEnabled: Boolean
        get() = prefs.getBoolean(KEY_ENABLED, false)
        set(value) = prefs.edit().putBoolean(KEY_ENABLED, value).apply()

    private companion object {
        const val PREFS_NAME = "trn_biometry"
        const val KEY_ENABLED = "enabled"
    }
}
