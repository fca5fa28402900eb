package com.obrolio.core.data.cryptokey

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cloudkey.CloudKeyServer
import com.obrolio.TrnApplication
import com.obrolio.feature.onboarding.forgetTokenBridge
import com.obrolio.installDeviceKeystore
import com.obrolio.stopApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import ru.cytatix.ckey.sdk.v1.KeysManagerNonQual
import ru.cytatix.ckey.sdk.v1.UsersManager

/**
 * The certificate of a request the operator opened is issued for a key the device makes in its own store, and the
 * app's gateway (from TrnApplication, pointed at the cloud-key stand-in by trn.cryptokeyUrl) installs it there.
 */
@RunWith(RobolectricTestRunner::class)
class CryptoKeyCertificateInstallTest {
    companion object {
        private lateinit var server: CloudKeyServer
        private var port = 0

        /** Before the app: its component reads the setting as TrnApplication starts. */
        @BeforeClass
        @JvmStatic
        fun setting() {
            installDeviceKeystore()
            // An earlier test's app start left the token bridge's process-wide context set; this app start is a fresh one.
            forgetTokenBridge()
            server = CloudKeyServer().start(0)
            System.setProperty("trn.cryptokeyUrl", server.url())
            port = server.url().substringAfterLast(':').substringBefore('/').toInt()
            server.stop()
        }

        @AfterClass
        @JvmStatic
        fun clear() {
            System.clearProperty("trn.cryptokeyUrl")
        }
    }

    private lateinit var host: Activity

    /** The service on the app's port, with the test's security providers; the SDK signs with the host's clock. */
    @Before
    fun start() {
        ShadowSystemClock.setNetworkTimeAvailable(false)
        server = CloudKeyServer().start(port)
    }

    @After
    fun stop() {
        stopApp()
        server.stop()
        forgetTokenBridge()
    }

    private fun <T> run(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        val deadline = System.currentTimeMillis() + 20_000
        while (!call.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (::host.isInitialized) {
                shadowOf(host).nextStartedActivity?.let { intent ->
                    Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
                }
            }
            Thread.sleep(5)
        }
        @Suppress("OPT_IN_USAGE")
        return call.getCompleted()
    }

    @Test
    fun certificateIssuedForTheDevicesKeyIsInstalled() {
        val gateway = ApplicationProvider.getApplicationContext<TrnApplication>().cryptoKeySdkGateway as RealCryptoKeySdkGateway
        run { while (!gateway.initialized) Thread.sleep(10) }
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val user = run { gateway.createUserOpen(host, "+79990000031", "driver", "Иван Водитель", server.url(), "phone") }.getOrThrow()
        val requestId = server.requestCertificate(user.userId!!, "Иван Водитель")

        run { gateway.signCertificateRequest(host, requestId) }.getOrThrow()
        val issued = run { gateway.listCertificates() }.getOrThrow().single { it.requestId == requestId && it.certificateId != null }
        run { gateway.installCertificate(issued.certificateId!!) }.getOrThrow()

        assertEquals(issued.certificateId, KeysManagerNonQual.getKeysForUser(UsersManager.listStorage().single()).single().certificateId)
        // Deleting the pair takes it off the key listings as well.
        assertEquals(0, KeysManagerNonQual.deleteKeyPair(KeysManagerNonQual.getKeysForUser(UsersManager.listStorage().single()).single()).type)
        assertEquals(0, KeysManagerNonQual.getKeysForUser(UsersManager.listStorage().single()).size)
    }
}
