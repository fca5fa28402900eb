/*
 * Registers a device through RealCryptoKeySdkGateway with an init-key QR from a local cloud-key
 * server, with the SDK's native and root checks replaced by the configured shadows. Each test
 * builds a fresh gateway, inits it and creates a host activity. run then executes a gateway call
 * on an IO thread while it idles the main looper, builds every activity the SDK starts from the
 * host, and types the PIN into those screens one digit per turn. Teardown destroys the SDK and
 * forgets the token bridge, so the next test starts fresh.
 */
package com.obrolio.core.data.cryptokey

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cloudkey.CloudKeyServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.cytatix.ckey.sdk.v1.CKey
import ru.cytatix.ckey.sdk.v1.R
import ru.cytatix.ckey.sdk.v1.core.ShadowNativeLibraryWrapper
import ru.cytatix.ckey.sdk.v1.core.ShadowRootBeer

/** Registration with the operator's QR code (init key) through the app's gateway, as the onboarding's CA step does it. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = android.app.Application::class,
    instrumentedPackages = ["ru.cytatix.ckey.sdk.v1.core", "com.scottyab.rootbeer"],
    shadows = [ShadowNativeLibraryWrapper::class, ShadowRootBeer::class],
)
class CryptoKeyQrRegistrationTest {
    private companion object {
        const val PIN = "58203917"
    }

    private lateinit var server: CloudKeyServer
    private lateinit var gateway: RealCryptoKeySdkGateway
    private lateinit var host: Activity

    @Before
    fun setUp() {
        // An earlier app start in this JVM may have left the token bridge's process-wide context set.
        com.obrolio.feature.onboarding.forgetTokenBridge()
        // Destroys any SDK instance left from earlier in the JVM before the new gateway inits.
        CKey.destroy()
        androidkeystore.AndroidKeyStoreStandIn.install()
        org.robolectric.shadows.ShadowSystemClock.setNetworkTimeAvailable(false)
        server = CloudKeyServer().start(0)
        // A phone without enrolled biometrics: the SDK keeps the PIN alone.
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(ApplicationProvider
            .getApplicationContext<android.app.Application>().getSystemService(android.hardware.biometrics.BiometricManager::class.java))
            .setCanAuthenticate(false)
        // Built through the generated factory, as the app's DI component would build it.
        gateway = RealCryptoKeySdkGateway_Factory.newInstance(ApplicationProvider.getApplicationContext(), false)
        // The app's configuration, with only the service URL swapped for the local server.
        val configuration = com.obrolio.di.AppConfigModule.provideCryptoKeySdkConfiguration().copy(serviceUrl = server.url())
        assertTrue(run { gateway.init(configuration) }.isSuccess)
        // The host is created after init, so run calls made before it skip activity launching.
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        CKey.destroy()
        server.stop()
        com.obrolio.feature.onboarding.forgetTokenBridge()
    }

    /**
     * Every SDK screen started so far; each one stays listed, and typePassword skips those without
     * visible PIN dots.
     */
    private val screens = mutableListOf<Activity>()

    /**
     * The SDK's screen for a new PIN (the app's configuration is qualified): the user taps it on the SDK's keyboard,
     * one digit a turn, then again.
     */
    private fun typePassword(screen: Activity) {
        val dots = screen.findViewById<ru.cytatix.ckey.sdk.v1.ViewCkeyPINLayout>(ru.cytatix.ckey.sdk.v1.R.id.ckey_layout_password_enter_dots)
        if (dots?.isShown != true) return
        val digits = listOf(R.id.ckey_label_keyboard_digit_0, R.id.ckey_label_keyboard_digit_1, R.id.ckey_label_keyboard_digit_2,
            R.id.ckey_label_keyboard_digit_3, R.id.ckey_label_keyboard_digit_4, R.id.ckey_label_keyboard_digit_5,
            R.id.ckey_label_keyboard_digit_6, R.id.ckey_label_keyboard_digit_7, R.id.ckey_label_keyboard_digit_8,
            R.id.ckey_label_keyboard_digit_9)
        // The next digit depends on how many dots are filled: with 3 entered, PIN[3] is '0', and
        // '0' minus '0' gives index 0. The modulo keeps the index inside the eight digits whatever
        // length the layout reports.
        val digit = PIN[dots.pin.length % PIN.length] - '0'
        // One click per loop turn: the looper idles between turns, so the dots reflect the click
        // before the next digit is chosen.
        screen.findViewById<android.view.View>(digits[digit])?.performClick()
    }

    private fun <T> run(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        val deadline = System.currentTimeMillis() + 20_000
        while (!call.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (::host.isInitialized) {
                shadowOf(host).nextStartedActivity?.let { intent ->
                    screens += Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
                }
            }
            screens.forEach(::typePassword)
            Thread.sleep(5)
        }
        @Suppress("OPT_IN_USAGE")
        return call.getCompleted()
    }

    @Test
    fun qrCodeRegistersTheDeviceForItsUser() {
        // Passing null makes a QR without an activation code; the second test passes one.
        val qr = server.initQr(null)

        val user = run { gateway.createUserWithQr(host, qr, "trn-user-1", "TRN User 1", "phone") }.getOrThrow()

        // The registered user id is the uid the QR carries under data.uid, and the server records
        // exactly one device under it.
        assertEquals(JSONObject(qr).getJSONObject("data").getString("uid"), user.userId)
        assertEquals(user.userId, server.devices().single().uid)
        assertEquals(SignReadiness.Ready, run { gateway.getReadiness() }.getOrThrow())
        // The init key is good for one registration.
        assertTrue(run { gateway.createUserWithQr(host, qr, "trn-user-2", "TRN User 2", "phone") }.isFailure)
    }

    @Test
    fun qrCodeWithActivationCodeIsActivatedThenRegisters() {
        val qr = server.initQr("482915")

        // The wrong code goes first against the same QR; the single device found later shows that
        // the failed attempt registered nothing.
        val wrong = run { gateway.issuePersonCertificate(host, qr, "000000") {} }
        val user = run { gateway.issuePersonCertificate(host, qr, "482915") {} }.getOrThrow()

        assertTrue(wrong.isFailure)
        assertEquals(JSONObject(qr).getJSONObject("data").getString("uid"), user.userId)
        assertEquals(user.userId, server.devices().single().uid)
    }
}
