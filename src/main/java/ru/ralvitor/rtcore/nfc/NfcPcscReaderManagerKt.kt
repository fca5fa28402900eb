/*
 * Supplies the values the NFC reader manager filters on, and a Context extension that returns the
 * default NFC adapter only when it can be used.
 */
@file:JvmName("NfcPcscReaderManagerKt")

package ru.ralvitor.rtcore.nfc

import android.Manifest.permission
import android.content.Context
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.util.Log

import unnamed.hasPermission
import unnamed.LogConfig.isLoggable

/**
 * handleNfcIntent accepts an NDEF discovery intent only when its data string equals this value
 * exactly.
 */
internal const val RALVITOR_NDEF_DATA = "vnd.android.nfc://ext/vendor.example:service"

/**
 * Matches only adapter state changes; the manager's receiver uses them to drop tags once NFC is no
 * longer on.
 */
internal val INTENT_FILTER = IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)

val Context.nfcAdapter: NfcAdapter?
    get() {
        if (!hasPermission(permission.NFC)) {
            val logTag = NfcPcscReaderManager::class.qualifiedName
            if (isLoggable(Log.WARN)) {
                Log.println(
                    Log.WARN, logTag ?: "ru.ralvitor",
                    "Ralvitor will not be reachable via NFC: ${permission.NFC} is not granted"
                )
            }
            // Without the NFC permission, null is returned before any adapter lookup.
            return null
        }
        val defaultAdapter = NfcAdapter.getDefaultAdapter(this)
        if (defaultAdapter == null) {
            val logTag = NfcPcscReaderManager::class.qualifiedName
            if (isLoggable(Log.WARN)) {
                Log.println(
                    Log.WARN, logTag ?: "ru.ralvitor",
                    "Ralvitor will not be reachable via NFC: NfcAdapter not found"
                )
            }
        }
        // A missing adapter is logged, and null is still returned to the caller.
        return defaultAdapter
    }
