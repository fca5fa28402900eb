/*
 * Tracks USB devices that pass hasSmartCardInterface, asks for permission to one device at a time,
 * and reports granted and detached devices to a listener. Requests come from devices already
 * connected at construction and from attach broadcasts, and they go into a blocking queue. A loop
 * on a single-thread dispatcher drains that queue and calls requestPermission on the main thread.
 * It then suspends on a one-slot channel until the receiver gets the permission broadcast, so only
 * one system prompt is ever outstanding. close unregisters the receiver and tears down the loop,
 * queue, dispatcher and channel.
 */
package ru.ralvitor.rtcore.usb

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.util.Log

import java.io.IOException
import java.util.Objects
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext

import androidx.core.content.IntentCompat
import androidx.core.content.ContextCompat
import unnamed.LogConfig as RalvitorLog

private const val ACTION_USB_PERMISSION = "ru.ralvitor.rtcore.usb.UsbDeviceManager.action.USB_PERMISSION"

/**
 * From Android S on, a PendingIntent must declare its mutability. It must be mutable so the system
 * can add EXTRA_DEVICE and EXTRA_PERMISSION_GRANTED to the broadcast it sends back.
 */
internal val PERMISSION_REQUEST_FLAGS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
    PendingIntent.FLAG_MUTABLE else 0

/**
 * The three actions here match the three branches handled in onReceive.
 */
internal val INTENT_FILTER = IntentFilter().apply {
    addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
    addAction(ACTION_USB_PERMISSION)
    addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
}

/**
 * Yields null and logs a warning when the device offers no USB service.
 */
val Context.usbManager: UsbManager?
    get() = (getSystemService(Context.USB_SERVICE) as? UsbManager).also {
        if (it == null) {
            val tag = UsbDeviceManager::class.qualifiedName
            if (RalvitorLog.isLoggable(Log.WARN)) {
                Log.println(
                    Log.WARN,
                    tag ?: "ru.ralvitor",
                    "Ralvitor will not be reachable via USB: UsbManager not found"
                )
            }
        }
    }

@Suppress("StringLiteralDuplication")
class UsbDeviceManagerImpl(
    context: Context,
    private val usbManager: UsbManager,
    private val listener: UsbDeviceManager.Listener,
    private val mainScope: CoroutineScope
) : UsbDeviceManager {
    /**
     * A single thread keeps the blocking take() off the main thread and runs the request loop
     * strictly in order.
     */
    private val requestPermissionsDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val pendingPermissionRequests = LinkedBlockingQueue<PendingPermissionRequest>()
    /**
     * Capacity 1 lets the receiver's trySend succeed without suspending, even when the loop has
     * not reached receive() yet. A second signal before that receive fails and is logged.
     */
    private val usbPermissionCompleted =
        Channel<Unit>(1)

    /**
     * Restricting the intent to this package, together with the non-exported receiver, keeps the
     * permission broadcast within the app.
     */
    private val permissionIntent = Intent(ACTION_USB_PERMISSION).setPackage(context.applicationContext.packageName)
    private val broadcastReceiver = registerBroadcastReceiver(context.applicationContext)

    private var requestPermissionsJob: Job? = null

    /**
     * The loop is launched before the already-connected devices are queued, so their requests are
     * picked up at once.
     */
    init {
        requestPermissionsJob = launchRequestPermissionsJob()
        usbManager.deviceList.values
            .filter { it.hasSmartCardInterface() }
            .forEach {
                enqueuePermissionRequest(context.applicationContext, it)
            }
    }

    private fun attachDevice(device: UsbDevice) = listener.onDeviceAttached(device)
    private fun detachDevice(device: UsbDevice) = listener.onDeviceDetached(device)

    /**
     * Every call uses request code 0 and the same intent, so each device shares one PendingIntent.
     * The device is told apart by the EXTRA_DEVICE that the system adds.
     */
    private fun enqueuePermissionRequest(context: Context, device: UsbDevice) =
        pendingPermissionRequests.add(
            PendingPermissionRequest(
                Objects.requireNonNull(
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        permissionIntent,
                        PERMISSION_REQUEST_FLAGS
                    )
                ),
                device
            )
        )

    private fun launchRequestPermissionsJob() = mainScope.launch(requestPermissionsDispatcher) {
        while (isActive) {
            // runInterruptible lets cancelling the job interrupt the thread while it is blocked in
            // take().
            val request = runInterruptible { pendingPermissionRequests.take() }
            val (pendingIntent, device) = request
            val tag = UsbDeviceManager::class.qualifiedName
            if (RalvitorLog.isLoggable(Log.DEBUG)) {
                Log.println(Log.DEBUG, tag ?: "ru.ralvitor", "Requesting usb permission for device ${device.deviceName}")
            }
            withContext(Dispatchers.Main) {
                usbManager.requestPermission(device, pendingIntent)
            }
            // Waits until the permission broadcast for this request arrives
            usbPermissionCompleted.receive()
        }
    }

    private fun registerBroadcastReceiver(context: Context) =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val tag = UsbDeviceManager::class.qualifiedName
                if (RalvitorLog.isLoggable(Log.DEBUG)) {
                    Log.println(Log.DEBUG, tag ?: "ru.ralvitor", "onReceive($intent)")
                }
                val action = intent.action
                val device = IntentCompat.getParcelableExtra(intent, UsbManager.EXTRA_DEVICE, UsbDevice::class.java)
                // Broadcasts without a device extra, or for devices that fail the smart-card
                // check, are ignored.
                if (device != null && device.hasSmartCardInterface()) {
                    when (action) {
                        ACTION_USB_PERMISSION -> {
                            // The loop is signalled even when permission is denied, so it moves on
                            // to the next queued device.
                            val result = usbPermissionCompleted.trySend(Unit)
                            result.onFailure {
                                val errorTag = UsbDeviceManager::class.qualifiedName
                                if (RalvitorLog.isLoggable(Log.ERROR)) {
                                    Log.println(
                                        Log.ERROR,
                                        errorTag ?: "ru.ralvitor",
                                        "Failed to send permission request completion event due to unexpected state, result: $result"
                                    )
                                }
                            }
                            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false) &&
                                usbManager.hasPermission(device)
                            ) {
                                attachDevice(device)
                            }
                        }
                        UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
                            enqueuePermissionRequest(context, device)
                        }
                        UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                            // This drops any queued request for the unplugged device, so the loop
                            // never prompts for a device that is gone.
                            pendingPermissionRequests.removeIf { it.usbDevice == device }
                            detachDevice(device)
                        }
                    }
                }
            }
        }.also { ContextCompat.registerReceiver(context, it, INTENT_FILTER, Context.RECEIVER_NOT_EXPORTED) }

    private fun unregisterBroadcastReceiver(context: Context) =
        context.unregisterReceiver(broadcastReceiver)

    @Throws(IOException::class)
    override fun close(context: Context) {
        unregisterBroadcastReceiver(context.applicationContext)
        usbManager.deviceList.values.forEach(::detachDevice)

        pendingPermissionRequests.clear()
        requestPermissionsJob?.cancel()
        requestPermissionsJob = null
        requestPermissionsDispatcher.close()

        usbPermissionCompleted.cancel()
    }
}
