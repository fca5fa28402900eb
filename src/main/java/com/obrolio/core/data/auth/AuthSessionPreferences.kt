/*
 * Stores the user's PIN and its length in a preferences file opened through openEncryptedPrefs.
 * hasPin and pin read the stored string, and pinLength reads the stored length. savePin and clear
 * change the file through one editor each.
 */
package com.obrolio.core.data.auth

import android.content.Context
import android.content.SharedPreferences
import com.obrolio.core.network.auth.openEncryptedPrefs
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** Шифрованное хранилище PIN в пользовательских настройках. */
@Singleton
class AuthSessionPreferences @Inject constructor(
    @ApplicationContext context: Context,
) {
    private val prefs: SharedPreferences = openEncryptedPrefs(context, PREFS_NAME)

    val hasPin: Boolean get() = pin != null

    val pin: String?
        get() = prefs.getString(KEY_PIN, null)

    /**
     * Returns 4 when no length has been saved, including after clear.
     */
    val pinLength: Int
        get() = prefs.getInt(KEY_PIN_LENGTH, DEFAULT_PIN_LENGTH)

    /**
     * Both keys go into one edit, so the PIN and its length are committed together. apply finishes
     * the disk write in the background.
     */
    fun savePin(pin: String, length: Int) {
        prefs.edit()
            .putString(KEY_PIN, pin)
            .putInt(KEY_PIN_LENGTH, length)
            .apply()
    }

    fun clear() {
        prefs.edit().clear().apply()
    }

    private companion object {
        const val PREFS_NAME = "trn_auth_session"
        const val KEY_PIN = "pin"
        const val KEY_PIN_LENGTH = "pin_length"
        const val DEFAULT_PIN_LENGTH = 4
    }
}
