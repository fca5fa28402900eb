package com.obrolio.core.data.localsign

import android.content.Context
import android.content.SharedPreferences
import com.obrolio.core.network.auth.openEncryptedPrefs
import javax.inject.Inject
import javax.inject.Singleton

/**
 * PIN-коды к сертификату на USB-токене. Сам PIN живёт только в памяти процесса, а в зашифрованных
 * настройках хранится лишь пометка, что для сертификата введён свой PIN.
 */
@Singleton
class TokenPinStore @Inject constructor(
    context: Context,
) {
    /**
     * A blank PIN is ignored rather than clearing anything, so the previously remembered PIN stays
     * in memory.
     */
    private val prefs: SharedPreferences = openEncryptedPrefs(context, PREFS_NAME)

    /** PIN в памяти: сбрасывается отдельно от пометки «свой PIN», которая лежит в настройках. */
    @Volatile
    private var pinVPamyati: String? = null

    /** PIN в памяти процесса — пока его не сбросил [zabyt]. */
    fun zapomnennyy(): String? = pinVPamyati?.takeIf { it.isNotBlank() }

    fun zapomnit(pin: String) {
        if (pin.isNotBlank()) pinVPamyati = pin
    }

    /** Стереть PIN из памяти. */
    fun zabyt() {
        // Only the in-memory PIN is cleared. The own-PIN mark in preferences is left as is.
        pinVPamyati = null
    }

    /** Есть ли пометка, что для сертификата с этим отпечатком введён свой PIN. */
    fun svoyPin(otpechatok: String): Boolean =
        otpechatok.isNotBlank() && prefs.getBoolean(kluch(otpechatok), false)

    fun pometitSvoyPin(otpechatok: String) {
        // Blank thumbprints never get a mark, which matches svoyPin returning false for them.
        if (otpechatok.isBlank()) return
        prefs.edit().putBoolean(kluch(otpechatok), true).apply()
    }

    /** Снять пометку «свой PIN» для сертификата. */
    fun snyatPometku(otpechatok: String) {
        if (otpechatok.isBlank()) return
        prefs.edit().remove(kluch(otpechatok)).apply()
    }

    /** Заводской PIN носителя; null, если он неизвестен. */
    fun zavodskoy(source: LocalSignSource): String? = when (source) {
        LocalSignSource.Ralvitor -> RALVITOR_ZAVODSKOY
        LocalSignSource.JaCarta -> JACARTA_ZAVODSKOY
        else -> null
    }

    /**
     * Lowercasing makes the key independent of hex case, so AB12 and ab12 share the mark
     * svoy_pin_ab12.
     */
    private fun kluch(otpechatok: String) = KEY_PREFIX + otpechatok.lowercase()

    private companion object {
        const val PREFS_NAME = "trn_token_pin"
        const val KEY_PREFIX = "svoy_pin_"

        /** Заводской PIN Рутокена. */
        const val RALVITOR_ZAVODSKOY = "12345678"

        /** Заводской PIN JaCarta. */
        const val JACARTA_ZAVODSKOY = "1234567890"
    }
}
