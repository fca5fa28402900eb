/*
 * Manages the process-wide token transport as a lazily created singleton. For each enabled
 * physical interface (USB, Bluetooth, NFC, SPI), initialization builds reader and device managers.
 * These forward reader events into one aggregate PC/SC reader manager, which relays them to
 * registered observers. The class runs in one of two modes. In manual mode the caller uses
 * initialize, finalize and the NFC methods. In automatic mode, which attachToLifecycle enables by
 * setting lifecycleAutoApiData, manual initialize and finalize are refused, and the manual NFC
 * calls are refused too when auto NFC handling was registered. close tears everything down and
 * clears the singleton, so the next access to instance builds a fresh object.
 */
package ru.ralvitor.rttransport

import android.app.Activity
import android.app.ActivityOptions
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep
import android.os.Build
import android.os.PatternMatcher
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import ru.ralvitor.rtcore.RtMaintenance
import ru.ralvitor.rtcore.bluetooth.BtPcscReaderManager
import ru.ralvitor.rtcore.bluetooth.device.BtBondedDeviceManager
import ru.ralvitor.rtcore.bluetooth.device.bluetoothManager
import ru.ralvitor.rtcore.network.NetworkServer
import ru.ralvitor.rtcore.network.api.Parameters
import ru.ralvitor.rtcore.nfc.NfcPcscReaderManager
import ru.ralvitor.rtcore.nfc.nfcAdapter
import ru.ralvitor.rtcore.reader.AllPcscReaderManager
import ru.ralvitor.rtcore.reader.AllPcscReaderManagerImpl
import ru.ralvitor.rtcore.spi.SpiPcscReaderManager
import ru.ralvitor.rtcore.spi.device.SpiDeviceManager
import ru.ralvitor.rtcore.spi.device.SpiDeviceManagerImpl
import ru.ralvitor.rtcore.spi.device.spiManager
import ru.ralvitor.rtcore.usb.UsbDeviceManager
import ru.ralvitor.rtcore.usb.UsbDeviceManagerImpl
import ru.ralvitor.rtcore.usb.ccid.CcidPcscReaderManager
import ru.ralvitor.rtcore.usb.usbManager
import ru.ralvitor.rtcore.utils.ContextCloseable
import ru.ralvitor.rttransport.RtTransport.PcscReader
import ru.ralvitor.rttransport.RtTransport.PcscReaderObserver
import ru.ralvitor.rttransport.TokenInterface.BLUETOOTH
import ru.ralvitor.rttransport.TokenInterface.NFC
import ru.ralvitor.rttransport.TokenInterface.SPI
import ru.ralvitor.rttransport.TokenInterface.USB

import unnamed.ActivityOptionsHelper
import unnamed.LogConfig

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
            // PATTERN_PREFIX lets any type name that follows the prefix match this filter.
            addDataPath("/ralvitor.ru:service", PatternMatcher.PATTERN_PREFIX)
        }
)

/**
 * List of tech lists that defines which NFC technologies will be listened for.
 */
private val NFC_TECH_LISTS = arrayOf(arrayOf(IsoDep::class.java.name))

/**
 * Runs block only when this interface is enabled in the parameters; doInitialize uses it to skip
 * an interface's whole setup.
 */
private inline fun InitParameters.withInterfaceEnabled(
    tokenInterface: TokenInterface,
    block: () -> Unit
) {
    if (isTokenInterfaceEnabled(tokenInterface)) {
        block()
    }
}

// Logs under the qualified name of T, building the message only when the priority is enabled.
private inline fun <reified T : Any> log(priority: Int, message: () -> String) {
    if (LogConfig.isLoggable(priority)) {
        Log.println(priority, T::class.qualifiedName ?: "ru.ralvitor", message())
    }
}

/**
 * The three wrappers below fix the priority, so call sites only supply the tag type and a lazily
 * built message.
 */
private inline fun <reified T : Any> logDebug(message: () -> String) = log<T>(Log.DEBUG, message)

private inline fun <reified T : Any> logWarning(message: () -> String) = log<T>(Log.WARN, message)

private inline fun <reified T : Any> logError(message: () -> String) = log<T>(Log.ERROR, message)

@Suppress("NewApi")
internal class RtCore private constructor() : AbstractRtTransport(), ContextCloseable {
    // Non-null exactly while attached to the lifecycle, and this is the switch between manual and
    // automatic mode. It also records whether NFC callbacks were registered.
    private var lifecycleAutoApiData: LifecycleAutoApiData? = null
    // Set only after doInitialize fully succeeds and cleared by doFinalize. A second initialize
    // returns false, and the NFC methods refuse to run until this is set.
    private var isRalvitorInitialized = false
    // One flag for the whole instance, not one per activity. After enabling for one activity,
    // enabling for another returns false until dispatch is disabled.
    private var isNfcForegroundDispatchEnabled = false

    // Created by doInitialize before any manager, because the USB, Bluetooth and SPI managers take
    // it in their constructors. NFC intent handling launches into it, and doFinalize cancels it.
    internal var mainScope: CoroutineScope? = null
    // Each of these four managers is non-null only when its interface was enabled and the system
    // service existed at initialization time. doInitialize checks all four to warn when none is
    // available.
    internal var usbDeviceManager: UsbDeviceManager? = null
    internal var btBondedDeviceManager: BtBondedDeviceManager? = null
    internal var nfcReaderManager: NfcPcscReaderManager? = null
    internal var spiDeviceManager: SpiDeviceManager? = null

    // Maps each observer to the listener wrapping it, so removal can find the exact listener to
    // unregister. Observer equality decides what counts as a duplicate.
    private val pcscReaderObservers =
        mutableMapOf<PcscReaderObserver, AllPcscReaderManager.Listener>()
    // Nullable only so close can drop the aggregate. After close, the getter below throws a
    // NullPointerException on this object.
    private var _allPcscReaderManager: AllPcscReaderManagerImpl? = AllPcscReaderManagerImpl()

    internal val allPcscReaderManager get() = _allPcscReaderManager!!
    // Built once at construction around the aggregate reader manager and closed by close; it is
    // not recreated by initialize.
    val maintenance: RtMaintenance =
        RtMaintenance(NetworkServer(Parameters(allPcscReaderManager)))

    override fun getNfcTagTechLists() = NFC_TECH_LISTS

    override fun getNfcIntentFilters() = NFC_FOREGROUND_DISPATCH_FILTERS

    // If the instance is attached, detaching unregisters the lifecycle hooks and finalizes;
    // otherwise it finalizes directly. The instance then closes maintenance, unregisters every
    // observer listener, and drops the aggregate and the singleton reference.
    @Synchronized
    override fun close(context: Context) {
        lifecycleAutoApiData?.let {
            detachFromLifecycle(it.application)
        } ?: doFinalize(context)
        maintenance.safeClose(context)
        for (observer in pcscReaderObservers.values) {
            allPcscReaderManager.removeListener(observer)
        }
        pcscReaderObservers.clear()
        _allPcscReaderManager = null
        _instance = null
    }

    @Synchronized
    override fun addPcscReaderObserver(observer: PcscReaderObserver): Boolean {
        // Adapts aggregate events, which carry only a reader name, into observer calls that take a
        // PcscReader built from that name.
        val listener = object : AllPcscReaderManager.Listener {
            override fun onReaderAdded(readerName: String) {
                observer.onReaderAdded(PcscReader(readerName))
            }

            override fun onReaderRemoved(readerName: String) {
                observer.onReaderRemoved(PcscReader(readerName))
            }
        }
        // putIfAbsent returns null only for an observer not yet present. In that case the result
        // is whatever the aggregate's addListener returns. A duplicate observer gets false, and no
        // second listener is added.
        return if (pcscReaderObservers.putIfAbsent(observer, listener) == null) {
            allPcscReaderManager.addListener(listener)
        } else {
            false
        }
    }

    @Synchronized
    override fun removePcscReaderObserver(observer: PcscReaderObserver) {
        // Removing an observer that was never added does nothing.
        pcscReaderObservers.remove(observer)?.let {
            allPcscReaderManager.removeListener(it)
        }
    }

    @Synchronized
    override fun initialize(context: Context, initParameters: InitParameters): Boolean {
        // Refused with false while attached, because the process lifecycle observer owns
        // initialization then.
        return lifecycleAutoApiData?.let {
            logError<RtCore> {
                "Manual initialization is not allowed: `attachToLifecycle` has been called"
            }
            false
        } ?: doInitialize(context, initParameters)
    }

    @Synchronized
    override fun finalize(context: Context): Boolean {
        // Refused with false while attached; in manual mode it always finalizes and returns true.
        return lifecycleAutoApiData?.let {
            logError<RtCore> {
                "Manual finalization is not allowed: automatic RtTransport " +
                        "management is enabled. Use `detachFromLifecycle` instead."
            }
            false
        } ?: run {
            doFinalize(context)
            true
        }
    }

    @Synchronized
    override fun doInitialize(context: Context, initParameters: InitParameters): Boolean {
        // A repeated call is logged and returns false, and existing managers are kept as they are.
        if (isRalvitorInitialized) {
            logDebug<RtCore> { "Already initialized" }
            return false
        }

        logDebug<RtCore> { "Initializing with $initParameters" }
        return try {
            mainScope = MainScope()
            // The USB, Bluetooth and SPI branches each create a reader manager and register the
            // aggregate as its listener, so reader events flow upward. Each then builds a device
            // manager around that reader manager and the scope.
            initParameters.withInterfaceEnabled(USB) {
                context.usbManager?.let {
                    val pcscReaderManager = CcidPcscReaderManager(it)
                    pcscReaderManager.addListener(allPcscReaderManager)
                    usbDeviceManager = UsbDeviceManagerImpl(
                        context, it, pcscReaderManager, mainScope!!
                    )
                    logDebug<RtCore> { "Ralvitor with USB is ready to be searched for" }
                }
            }
            initParameters.withInterfaceEnabled(BLUETOOTH) {
                context.bluetoothManager?.let {
                    val pcscReaderManager = BtPcscReaderManager()
                    pcscReaderManager.addListener(allPcscReaderManager)
                    btBondedDeviceManager = BtBondedDeviceManager(
                        it.adapter!!, pcscReaderManager, context,
                        mainScope!!
                    )
                    logDebug<RtCore> { "Ralvitor with Bluetooth is ready to be searched for" }
                }
            }
            initParameters.withInterfaceEnabled(NFC) {
                context.nfcAdapter?.let {
                    // Unlike the other interfaces, the NFC reader manager receives the aggregate
                    // directly in its constructor.
                    nfcReaderManager = NfcPcscReaderManager(context, it, allPcscReaderManager)
                    logDebug<RtCore> { "Ralvitor with NFC is ready to be searched for" }
                }
            }
            initParameters.withInterfaceEnabled(SPI) {
                context.spiManager?.let {
                    val pcscReaderManager = SpiPcscReaderManager()
                    pcscReaderManager.addListener(allPcscReaderManager)
                    spiDeviceManager = SpiDeviceManagerImpl(
                        it,
                        pcscReaderManager,
                        mainScope!!
                    )
                    logDebug<RtCore> { "Ralvitor with SPI is ready to be searched for" }
                }
            }
            // Having no usable interface still counts as success: the instance is marked
            // initialized and only an error is logged.
            if (usbDeviceManager == null && nfcReaderManager == null && btBondedDeviceManager == null && spiDeviceManager == null) {
                logError<InitParameters> { "Ralvitor will not be available via any physical interface" }
            }
            isRalvitorInitialized = true
            true
        } catch (e: Throwable) {
            logError<RtCore> { "Initialize is failed. ${e.message}" }
            e.printStackTrace()
            doFinalize(context)
            false
        }
    }

    @Synchronized
    override fun doFinalize(context: Context) {
        // Managers close in the order NFC, SPI, Bluetooth, USB. Each uses safeClose, so one
        // failing close does not stop the rest. Every step is null-guarded, so calling this on an
        // uninitialized instance only resets the flags.
        nfcReaderManager?.safeClose(context)
        nfcReaderManager = null
        spiDeviceManager?.safeClose(context)
        spiDeviceManager = null
        btBondedDeviceManager?.safeClose(context)
        btBondedDeviceManager = null
        usbDeviceManager?.safeClose(context)
        usbDeviceManager = null
        // The scope is cancelled after its users are closed. Any failure is swallowed so the
        // fields and flags below are still reset.
        runCatching {
            mainScope?.cancel()
        }
        mainScope = null
        isRalvitorInitialized = false
        // This resets only the flag; the adapter is not called here. It lets a later enable pass
        // the already-enabled check.
        isNfcForegroundDispatchEnabled = false
    }

    @Synchronized
    override fun enableNfcForegroundDispatch(activity: Activity) =
        lifecycleAutoApiData?.let {
            if (it.nfcLifecycleCallbacks != null) {
                logError<RtCore> {
                    "Cannot enable NFC foreground dispatch for $activity, " +
                            "cause auto NFC handling was enabled"
                }
                false
            } else {
                doEnableNfcForegroundDispatch(activity)
            }
        } ?: doEnableNfcForegroundDispatch(activity)

    @Synchronized
    override fun disableNfcForegroundDispatch(activity: Activity) =
        lifecycleAutoApiData?.let {
            if (it.nfcLifecycleCallbacks != null) {
                logError<RtCore> {
                    "Cannot disable NFC foreground dispatch for $activity, " +
                            "cause auto NFC handling was enabled"
                }
                false
            } else {
                doDisableNfcForegroundDispatch(activity)
            }
        } ?: doDisableNfcForegroundDispatch(activity)

    @Synchronized
    override fun handleNfcIntent(intent: Intent) =
        lifecycleAutoApiData?.let {
            if (it.nfcLifecycleCallbacks != null) {
                logError<RtCore> {
                    "NFC intent won't be handled, cause auto NFC handling was enabled"
                }
                false
            } else {
                doHandleNfcIntent(intent)
            }
        } ?: doHandleNfcIntent(intent)

    // Checks run in this order: initialized, not already enabled, NFC manager present. Each
    // failing check logs and returns false without touching the adapter.
    override fun doEnableNfcForegroundDispatch(activity: Activity): Boolean {
        if (!isRalvitorInitialized) {
            logError<RtCore> { "Cannot enable NFC foreground dispatch for $activity, not initialized" }
            return false
        }
        if (isNfcForegroundDispatchEnabled) {
            logWarning<RtCore> { "NFC foreground dispatch for $activity is already enabled" }
            return false
        }
        if (nfcReaderManager == null) {
            logError<RtCore> {
                "NFC adapter isn't available on this device or NFC isn't found " +
                        "in ${InitParameters::class.describe()}"
            }
            return false
        }

        // The intent targets the activity's own class with SINGLE_TOP, so a discovered tag is
        // delivered to the running top instance rather than starting a new one.
        val intent = Intent(activity, activity.javaClass)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        // An options bundle is built only on Android 14 and newer; older versions pass null.
        val ownActivityOptions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityOptionsHelper.wrap(ActivityOptions.makeBasic()).toBundle()
        } else null

        // Request code 0 is used for every activity. The flags add FLAG_MUTABLE on Android 12+,
        // where mutability must be declared explicitly.
        val pendingIntent = PendingIntent.getActivity(
            activity, 0, intent, PENDING_INTENT_FLAGS, ownActivityOptions
        )

        NfcAdapter.getDefaultAdapter(activity).enableForegroundDispatch(
            activity,
            pendingIntent,
            NFC_FOREGROUND_DISPATCH_FILTERS,
            NFC_TECH_LISTS
        )

        isNfcForegroundDispatchEnabled = true
        return true
    }

    override fun doDisableNfcForegroundDispatch(activity: Activity): Boolean {
        if (!isRalvitorInitialized) {
            logError<RtCore> { "Cannot disable NFC foreground dispatch for $activity, not initialized" }
            return false
        }
        // Disabling when dispatch is not enabled is only a warning and returns false.
        if (!isNfcForegroundDispatchEnabled) {
            logWarning<RtCore> {
                "NFC foreground dispatch for $activity is not enabled. Nothing to do"
            }
            return false
        }
        if (nfcReaderManager == null) {
            logError<RtCore> {
                "NFC adapter isn't available on this device or NFC was not found " +
                        "in ${InitParameters::class.describe()}"
            }
            return false
        }

        NfcAdapter.getDefaultAdapter(activity).disableForegroundDispatch(activity)

        isNfcForegroundDispatchEnabled = false
        return true
    }

    @Suppress("WeakerAccess")
    override fun doHandleNfcIntent(intent: Intent): Boolean {
        if (!isRalvitorInitialized) {
            logError<RtCore> { "Cannot handle $intent, not initialized" }
            return false
        }

        if (nfcReaderManager == null) {
            logError<RtCore> {
                "NFC adapter isn't available on this device or NFC was not found " +
                        "in ${InitParameters::class.describe()}"
            }
            return false
        }
        // Both non-null assertions hold here, because initialization sets mainScope, and the NFC
        // manager was checked just above.
        nfcReaderManager!!.handleNfcIntent(mainScope!!, intent)
        return true
    }

    // Registers a process lifecycle observer, and optionally NFC activity callbacks, then records
    // both. A second call returns false without registering anything.
    override fun attachToLifecycle(
        application: Application,
        useAutoNfcHandling: Boolean,
        initParameters: InitParameters
    ): Boolean {
        synchronized(this) {
            // The return inside let exits attachToLifecycle itself, so the code below runs only on
            // the first attach.
            lifecycleAutoApiData?.let {
                logError<RtCore> { "attachToLifecycle has already been called for $application" }
                return false
            }
            logDebug<RtCore> { "Attaching RtTransport to a process lifecycle" }
            val processLifecycleObserver =
                RtTransportProcessLifecycleObserver(application, this, initParameters)
            ProcessLifecycleOwner.get().lifecycle.addObserver(processLifecycleObserver)
            // NFC callbacks are registered only when auto handling is requested, NFC is enabled in
            // the parameters and the application has an NFC adapter. Otherwise they stay null and
            // manual NFC calls keep working.
            val nfcLifecycleCallbacks =
                if (useAutoNfcHandling && initParameters.isTokenInterfaceEnabled(NFC) && application.nfcAdapter != null
                ) {
                    logDebug<RtCore> { "Registering RtTransport NFC activity lifecycle callbacks" }
                    RtTransportNfcLifecycleCallbacks(application, this).also {
                        application.registerActivityLifecycleCallbacks(it)
                    }
                } else {
                    null
                }
            // From here on, initialize and finalize return false until detachFromLifecycle clears
            // this.
            lifecycleAutoApiData = LifecycleAutoApiData(
                application, processLifecycleObserver, nfcLifecycleCallbacks
            )
            return true
        }
    }

    // Reverses attachToLifecycle and finalizes. It returns false, doing nothing, when the instance
    // is not attached.
    override fun detachFromLifecycle(application: Application): Boolean {
        synchronized(this) {
            lifecycleAutoApiData?.let { lifecycleAutoApiData ->
                ProcessLifecycleOwner.get().lifecycle.removeObserver(
                    lifecycleAutoApiData.processLifecycleObserver
                )
                lifecycleAutoApiData.nfcLifecycleCallbacks?.let {
                    application.unregisterActivityLifecycleCallbacks(it)
                }
                // Cleared before doFinalize, so manual initialize is accepted again once this
                // returns.
                this.lifecycleAutoApiData = null
                doFinalize(application.applicationContext)
                return true
            }
            logError<RtCore> { "attachToLifecycle was not called for $application" }
            return false
        }
    }

    companion object {
        /**
         * Reset to null by close, after which the next instance access creates a new RtCore.
         */
        private var _instance: RtCore? = null
        @Synchronized
        private fun obtainInstance(): RtCore? {
            if (_instance == null) {
                _instance = RtCore()
            }
            return _instance
        }

        /**
         * The assertion cannot fail, because obtainInstance assigns a new RtCore whenever the
         * field is null.
         */
        @JvmStatic
        val instance: RtCore
            get() = obtainInstance()!!
    }
}
