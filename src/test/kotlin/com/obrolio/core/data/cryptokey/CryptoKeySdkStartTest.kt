/*
 * Checks that starting TrnApplication alone brings the cloud-key SDK up. The app's configuration
 * must equal what AppConfigModule provides. The gateway's init, which completes through
 * main-looper callbacks, must finish within 20 s and leave an SDK instance.
 */
package com.obrolio.core.data.cryptokey

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.obrolio.TrnApplication
import com.obrolio.di.AppConfigModule
import com.obrolio.installDeviceKeystore
import com.obrolio.stopApp
import com.obrolio.feature.onboarding.forgetTokenBridge
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** TrnApplication starts the cloud-key SDK through the gateway with the app's CryptoKeySdkConfiguration. */
@RunWith(RobolectricTestRunner::class)
class CryptoKeySdkStartTest {
    companion object {
        /**
         * The keystore goes in before Robolectric creates the application, whose start launches
         * SDK init.
         */
        @BeforeClass @JvmStatic
        fun keystore() = installDeviceKeystore()
    }

    @After
    fun stop() = stopApp()

    // An earlier app start in this JVM left the token bridge's process-wide context set; this start is a fresh one.
    @Before
    fun fresh() = forgetTokenBridge()

    @Test
    fun applicationStartInitialisesTheSdkThroughTheGateway() {
        val app = ApplicationProvider.getApplicationContext<TrnApplication>()
        assertEquals(AppConfigModule.provideCryptoKeySdkConfiguration(), app.cryptoKeyConfiguration)
        val gateway = app.cryptoKeySdkGateway as RealCryptoKeySdkGateway
        val deadline = System.currentTimeMillis() + 20_000
        // Polls rather than blocks: idling the main looper delivers the SDK's callbacks, and the
        // sleep gives the init thread time to progress.
        while (!gateway.initialized && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("SDK init did not finish", gateway.initialized)
        assertNotNull(gateway.ckeyInstance)
    }
}
