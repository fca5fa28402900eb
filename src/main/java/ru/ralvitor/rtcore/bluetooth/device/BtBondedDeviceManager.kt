/*
 * Tracks bonded Bluetooth Classic devices whose name starts with the Ralvitor prefix, keeping one
 * BtBondedDeviceImpl per MAC address and relaying their connect and disconnect callbacks to the
 * supplied listener. On construction it fills the map from the adapter's bonded list if the
 * adapter is on, then registers a receiver that adds and removes entries as the adapter toggles or
 * bond state changes. On Android 12 and later both steps wait until BLUETOOTH_CONNECT is granted.
 * ACL disconnect broadcasts ask the matching device to rebuild its link, and close cancels the
 * pending permission wait, unregisters the receiver and closes every tracked device.
 */
package ru.ralvitor.rtcore.bluetooth.device

import android.Manifest.permission.BLUETOOTH
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.core.content.ContextCompat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.ralvitor.rtcore.utils.ContextCloseable
import ru.ralvitor.rtcore.utils.logd
import ru.ralvitor.rtcore.utils.logw
import ru.ralvitor.rtcore.utils.runWithPermission

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.NonCancellable
import unnamed.checkPermission
import unnamed.getTypedParcelableExtra

private const val RALVITOR_BT_NAME_PREFIX = "Ralvitor ECP BT"

/**
 * Returns null after logging a warning when Bluetooth cannot be used: below Android 12 the legacy
 * BLUETOOTH permission must be granted, while on Android 12 and later no permission is checked
 * here.
 */
internal val Context.bluetoothManager: BluetoothManager?
    get() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S &&
            !checkPermission(this, BLUETOOTH)
        ) {
            logw<BtBondedDeviceManager> {
                "Ralvitor will not be reachable via bluetooth: $BLUETOOTH is not granted"
            }
            return null
        }

        val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        if (bluetoothManager == null) {
            logw<BtBondedDeviceManager> {
                "Ralvitor will not be reachable via Bluetooth: BluetoothManager not found"
            }
            return null
        }

        return bluetoothManager
    }

internal class BtBondedDeviceManager(
    private val bluetoothAdapter: BluetoothAdapter,
    private val listener: BtBondedDevice.Listener,
    context: Context,
    private val mainScope: CoroutineScope
) : BtBondedDevice.Listener, ContextCloseable {
    /**
     * Keyed by BluetoothDevice.address, and entries are added only for devices that pass
     * isRalvitorBluetoothClassic.
     */
    internal val bondedDevices = HashMap<String, BtBondedDevice>()
    private var runWithPermissionJob: Job? = null
    private var broadcastReceiver: BroadcastReceiver? = null

    private fun clearBondedDevices() {
        // Iterates over a copy because onBluetoothDeviceUnbonded removes from the map during the
        // loop, and iterating the live values view would throw ConcurrentModificationException.
        for (device in bondedDevices.values.toList()) {
            onBluetoothDeviceUnbonded(device.bluetoothDevice)
        }
    }

    @SuppressLint("MissingPermission")
    private fun onBluetoothAdapterStateChanged(isEnabled: Boolean) {
        if (isEnabled) {
            // Reading the adapter's bonded list needs BLUETOOTH_CONNECT on Android 12 and later,
            // which is why the constructor reaches here only after that permission is granted.
            for (bluetoothDevice in bluetoothAdapter.bondedDevices) {
                if (isRalvitorBluetoothClassic(bluetoothDevice)) {
                    onBluetoothDeviceBonded(bluetoothDevice)
                }
            }
        } else {
            clearBondedDevices()
        }
    }

    private fun onBluetoothDeviceBonded(bluetoothDevice: BluetoothDevice) {
        val btBondedDevice = BtBondedDeviceImpl(bluetoothDevice)
        bondedDevices[bluetoothDevice.address] = btBondedDevice
        // Adding the listener before initialize means any callback the device emits during
        // initialization is relayed.
        btBondedDevice.addListener(this)
        btBondedDevice.initialize()
    }

    private fun onBluetoothDeviceUnbonded(bluetoothDevice: BluetoothDevice) {
        // Unknown addresses return early, so a BOND_NONE for a device that was never tracked, or a
        // repeated unbond, does nothing.
        val btBondedDevice = bondedDevices.remove(bluetoothDevice.address) ?: return
        mainScope.launch(IO) {
            // Running under NonCancellable lets close finish even if mainScope is cancelled after
            // this coroutine has started.
            withContext(NonCancellable) {
                btBondedDevice.close()
            }
        }
    }

    init {
        val applicationContext = context.applicationContext
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Receiving Bluetooth events needs BLUETOOTH_CONNECT, so start once it is granted
            runWithPermissionJob = mainScope.launch {
                // Keeping the launched job lets close cancel this wait if the manager is closed
                // before the permission arrives.
                applicationContext.runWithPermission(BLUETOOTH_CONNECT) {
                    logd<BtBondedDeviceManager> { "Permission granted: $BLUETOOTH_CONNECT" }
                    // The initial scan runs before the receiver is registered, so devices bonded
                    // earlier are tracked even though no bond broadcast will arrive for them.
                    onBluetoothAdapterStateChanged(bluetoothAdapter.isEnabled)
                    broadcastReceiver =
                        registerBroadcastReceiver(applicationContext)
                }
            }
        } else {
            // Below Android 12 these calls need no runtime permission, so setup happens
            // synchronously in the constructor.
            onBluetoothAdapterStateChanged(bluetoothAdapter.isEnabled)
            broadcastReceiver = registerBroadcastReceiver(applicationContext)
        }
    }

    private fun registerBroadcastReceiver(context: Context): BroadcastReceiver {
        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                logd<BtBondedDeviceManager> {
                    "onReceive($intent)"
                }
                when (intent.action) {
                    // A missing EXTRA_STATE defaults to STATE_ON and triggers a rescan, while
                    // STATE_TURNING_ON matches no branch. TURNING_OFF followed by OFF clears the
                    // map twice, and the second pass finds it empty.
                    BluetoothAdapter.ACTION_STATE_CHANGED -> when (
                        intent.getIntExtra(
                            BluetoothAdapter.EXTRA_STATE,
                            BluetoothAdapter.STATE_ON
                        )
                    ) {
                        BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.STATE_OFF ->
                            onBluetoothAdapterStateChanged(false)
                        BluetoothAdapter.STATE_ON -> onBluetoothAdapterStateChanged(true)
                    }
                    BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                        val device = intent.getTypedParcelableExtra(
                            BluetoothDevice.EXTRA_DEVICE,
                            BluetoothDevice::class.java
                        )!!
                        if (isRalvitorBluetoothClassic(device)) {
                            when (
                                intent.getIntExtra(
                                    BluetoothDevice.EXTRA_BOND_STATE,
                                    BluetoothDevice.BOND_NONE
                                )
                            ) {
                                // BONDING is ignored, so a device is tracked only once fully
                                // bonded. A missing bond-state extra counts as BOND_NONE and
                                // removes the device.
                                BluetoothDevice.BOND_BONDING -> {}
                                BluetoothDevice.BOND_BONDED -> onBluetoothDeviceBonded(device)
                                BluetoothDevice.BOND_NONE -> onBluetoothDeviceUnbonded(device)
                            }
                        }
                    }
                    BluetoothDevice.ACTION_ACL_DISCONNECTED,
                    BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED -> {
                        val device = intent.getTypedParcelableExtra(
                            BluetoothDevice.EXTRA_DEVICE,
                            BluetoothDevice::class.java
                        )!!
                        // Disconnects of other devices are filtered out by the name and type
                        // check, and a matching device that is not in the map is ignored.
                        if (isRalvitorBluetoothClassic(device)) {
                            mainScope.launch(IO) {
                                // Пробуем переустановить соединение, если потеряли
                                // BluetoothSocket
                                bondedDevices[device.address]?.breakConnectionAndBeginReestablishing()
                            }
                        }
                    }
                }
            }
        }
        // ContextCompat applies the exported flag on platform versions that require one and leaves
        // it out on older ones.
        ContextCompat.registerReceiver(context, broadcastReceiver, INTENT_FILTER, ContextCompat.RECEIVER_EXPORTED)
        return broadcastReceiver
    }

    private fun unregisterBroadcastReceiver(context: Context) {
        // Does nothing if no receiver was registered, for example when the manager is closed
        // before the permission was granted.
        broadcastReceiver?.let { context.unregisterReceiver(it) }
    }

    // region ContextCloseable Implementation
    override fun close(context: Context) {
        // Cancelling first stops a pending permission wait from registering a receiver after
        // close.
        runWithPermissionJob?.cancel()

        val applicationContext = context.applicationContext
        unregisterBroadcastReceiver(applicationContext)
        // Every tracked device is removed and closed asynchronously on IO, and no callback reaches
        // the outer listener from here.
        clearBondedDevices()
    }
    // endregion ContextCloseable Implementation

    // region Listener Implementation
    override fun onBondedDeviceConnected(device: BtBondedDevice) {
        // Each device reports to the manager, which passes the same device object unchanged to the
        // listener given at construction.
        listener.onBondedDeviceConnected(device)
    }

    override fun onBondedDeviceDisconnected(device: BtBondedDevice) {
        listener.onBondedDeviceDisconnected(device)
    }
    // endregion Listener
}

/**
 * Built once when the file loads and shared by every manager instance. The two ACL actions drive
 * reconnection attempts.
 */
private val INTENT_FILTER = IntentFilter()
    .apply {
        // Фильтр для изменения состояния BT-адаптера
        addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        // Фильтр для изменения состояния сопряжения
        addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)

        addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)
        addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
    }

/**
 * Both conditions must hold, so dual-mode or LE devices are excluded even with the prefix, and a
 * device whose name is null never matches. For example, a classic device named "Ralvitor ECP BT
 * 01" matches. Reading name and type needs BLUETOOTH_CONNECT on Android 12 and later.
 */
@SuppressLint("MissingPermission")
private fun isRalvitorBluetoothClassic(bluetoothDevice: BluetoothDevice) =
    bluetoothDevice.type == BluetoothDevice.DEVICE_TYPE_CLASSIC &&
            bluetoothDevice.name?.startsWith(RALVITOR_BT_NAME_PREFIX) == true
