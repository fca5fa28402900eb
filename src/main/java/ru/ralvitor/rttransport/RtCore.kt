package ru.ralvitor.rttransport

import android.app.PendingIntent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep
import android.os.Build
import android.os.PatternMatcher

/**
 * PendingIntent flags depending on the Android version.
 */
private val PENDING_INTENT_FLAGS =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0

/**
 * Collection of intent filters that specifies which intents will the application receive via NFC
 * foreground dispatch system.
 */
private val NFC_FOREGROUND_DISPATCH_FILTERS = arrayOf(
    IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
        .apply {
            // Only NDEF external-type records whose path starts with /ralvitor.ru:service match;
            // other NDEF tags are not dispatched through this filter.
            addDataScheme("vnd.android.nfc")
            addDataAuthority("ext", null)
            addDataPath("/ralvitor.ru:service", PatternMatcher.PATTERN_PREFIX)
        }
)

/**
 * List of tech lists that defines which NFC technologies will be listened for.
 */
private val NFC_TECH_LISTS = arrayOf(arrayOf(IsoDep::class.java.name))

/**
 * Runs block only when tokenInterface is enabled in these parameters; otherwise nothing happens.
 */
private inline fun InitParameters.withInterfaceEnabled(
    tokenInterface: TokenInterface,
    block: () -> Unit
) {
    if (isTokenInterfaceEnabled(tokenInterface)) {
        block()
    }
}
