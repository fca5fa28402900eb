/*
 * Tracks attached USB signing tokens by running each device from the UsbManager device list
 * through UsbTokenSpec.match, and asks the user for USB access to them. currentTokens rescans on
 * every call, so currentFor, hasPermission and requestPermission always see the live device list.
 * observe registers a receiver for attach, detach and the permission result, and each broadcast
 * refreshes connectedTokens and emits a new list. The answer to requestPermission comes back as
 * that same private action, so changes reach connectedTokens only while observe is being
 * collected.
 */
package com.obrolio.core.data.localsign.usb

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.obrolio.core.data.localsign.LocalSignSource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Detects known USB signing tokens (Ralvitor/JaCarta), reports permission state, and requests the
 * USB device permission via a framework [android.app.PendingIntent] broadcast.
 */
@Singleton
class UsbTokenWatcher @Inject constructor(
    private val appContext: Context,
) {
    private val usbManager = appContext.getSystemService(Context.USB_SERVICE) as UsbManager

    /**
     * Seeded once at construction and then written only by observe's receiver, so it goes stale
     * while nothing collects observe.
     */
    private val _connectedTokens = MutableStateFlow(currentTokens())
    val connectedTokens: StateFlow<List<ConnectedUsbToken>> = _connectedTokens.asStateFlow()

    /**
     * Takes the first match in device-list order, so with two keys of the same source only one is
     * ever returned.
     */
    fun currentFor(source: LocalSignSource): ConnectedUsbToken? =
        currentTokens().firstOrNull { it.spec.source == source }

    fun hasPermission(source: LocalSignSource): Boolean = currentFor(source)?.hasPermission == true

    fun observe(): Flow<List<ConnectedUsbToken>> = callbackFlow {
        trySend(currentTokens())
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                _connectedTokens.value = currentTokens()
                trySend(currentTokens())
            }
        }
        val filter = IntentFilter().apply {
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
            addAction(ACTION_USB_PERMISSION)
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            appContext.registerReceiver(receiver, filter)
        }
        // Unregistration runs when collection stops, and any error it throws is ignored.
        awaitClose { try { appContext.unregisterReceiver(receiver) } catch (_: Throwable) {} }
    }.distinctUntilChanged()

    /** Requests native USB permission for the token of [source]. Returns true if a request was sent. */
    fun requestPermission(source: LocalSignSource): Boolean {
        val token = currentFor(source) ?: return false
        val device = usbManager.deviceList?.values?.firstOrNull { it.deviceName == token.deviceName } ?: return false
        // Returns false when access is already held, so true means a request was sent, not that
        // access was granted.
        if (usbManager.hasPermission(device)) return false
        val intent = Intent(ACTION_USB_PERMISSION).setPackage(appContext.packageName)
        // From Android 12 a PendingIntent must declare its mutability, and mutable lets the system
        // add the device and grant extras to the broadcast.
        val flags =
            (if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)
        val pi = PendingIntent.getBroadcast(appContext, 0, intent, flags)
        usbManager.requestPermission(device, pi)
        return true
    }

    fun currentTokens(): List<ConnectedUsbToken> =
        (usbManager.deviceList?.values ?: emptyList()).mapNotNull { it.toToken() }

    private fun UsbDevice.toToken(): ConnectedUsbToken? {
        // A device with an unknown VID/PID is dropped, and its reported product name can turn the
        // shared Aktiv PID into the supported Lite profile.
        val spec = UsbTokenSpec.match(vendorId, productId, productName) ?: return null
        return ConnectedUsbToken(
            deviceName = deviceName!!,
            displayName = productName ?: spec.productName,
            spec = spec,
            hasPermission = usbManager.hasPermission(this),
        )
    }

    private companion object {
        const val ACTION_USB_PERMISSION = "com.obrolio.USB_PERMISSION"
    }
}
