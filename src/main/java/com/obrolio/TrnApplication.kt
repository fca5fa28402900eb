/*
 * The body of Application onCreate relies on field injection having finished before it runs. The
 * gateway's init runs asynchronously on the process lifecycle scope, so setting up push, telemetry
 * and update registration does not wait for it.
 */
package com.obrolio

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.obrolio.core.data.cryptokey.CryptoKeySdkConfiguration
import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway
import com.obrolio.core.network.device.DeviceIdProvider
import com.obrolio.push.FcmInitializer
import com.obrolio.push.PushTokenManager
import com.obrolio.telemetry.Telemetry
import com.obrolio.update.AppUpdateForegroundObserver
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The app: Hilt's singleton component, then the cloud-key SDK, push, telemetry and the
 * foreground update check are started.
 */
@HiltAndroidApp
class TrnApplication : Hilt_TrnApplication() {

    @Inject
    lateinit var cryptoKeySdkGateway: CryptoKeySdkGateway

    @Inject
    lateinit var cryptoKeyConfiguration: CryptoKeySdkConfiguration

    @Inject
    lateinit var pushTokenManager: PushTokenManager

    @Inject
    lateinit var deviceIdProvider: DeviceIdProvider

    @Inject
    lateinit var appUpdateForegroundObserver: AppUpdateForegroundObserver

    override fun onCreate() {
        // Fields are injected by Hilt_TrnApplication before this continues.
        super.onCreate()
        // The process lifecycle scope lasts as long as the process, so no activity's end cancels
        // this launch.
        ProcessLifecycleOwner.get().lifecycleScope.launch { cryptoKeySdkGateway.init(cryptoKeyConfiguration) }
        // Push: Firebase is set up here; MainActivity syncs the token.
        FcmInitializer.init(this)
        // The lambda defers reading the device id until telemetry asks for it.
        Telemetry.init(this, BuildConfig.TELEMETRY_ENDPOINT, BuildConfig.TELEMETRY_KEY) { deviceIdProvider.deviceId }
        appUpdateForegroundObserver.register()
    }
}
