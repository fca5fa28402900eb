package com.obrolio.core.data.cryptokey

import android.app.Activity
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cloudkey.CloudKeyServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import ru.cytatix.ckey.sdk.v1.CKey
import ru.cytatix.ckey.sdk.v1.R
import ru.cytatix.ckey.sdk.v1.UsersManager
import ru.cytatix.ckey.sdk.v1.__ui_activities_OperationActivity
import ru.cytatix.ckey.sdk.v1.core.ShadowNativeLibraryWrapper
import ru.cytatix.ckey.sdk.v1.core.ShadowRootBeer

@RunWith(RobolectricTestRunner::class)
@Config(
    application = android.app.Application::class,
    instrumentedPackages = ["ru.cytatix.ckey.sdk.v1.core", "com.scottyab.rootbeer"],
    shadows = [ShadowNativeLibraryWrapper::class, ShadowRootBeer::class],
)
class RealCryptoKeySdkGatewayTest {
    private lateinit var server: CloudKeyServer
    private lateinit var gateway: RealCryptoKeySdkGateway

    @Before
    fun setUp() {
        // An earlier app start in this JVM may have left the token bridge's process-wide context set.
        com.obrolio.feature.onboarding.forgetTokenBridge()
        // An SDK instance left by an earlier test in this JVM would keep this test's init waiting.
        CKey.destroy()
        // The host JVM has no device keystore; the SDK reaches for it before any native call.
        androidkeystore.AndroidKeyStoreStandIn.install()
        // Robolectric's network clock runs from its fake boot time; the SDK would take it as the
        // real time and sign with a time window the service does not know.
        org.robolectric.shadows.ShadowSystemClock.setNetworkTimeAvailable(false)
        server = CloudKeyServer().start(0)
        // As the app's DI component builds it.
        gateway = RealCryptoKeySdkGateway_Factory.newInstance(ApplicationProvider.getApplicationContext(), false)
    }

    @After
    fun tearDown() {
        CKey.destroy()
        server.stop()
        // Each test is a fresh app start: the token bridge's process-wide context goes too.
        com.obrolio.feature.onboarding.forgetTokenBridge()
    }

    /** The app's own configuration, pointed at the stand-in service. */
    private fun configuration() =
        com.obrolio.di.AppConfigModule.provideCryptoKeySdkConfiguration().copy(serviceUrl = server.url())

    /** Runs a gateway call while the main looper delivers the SDK's callbacks. */
    private fun <T> run(block: suspend () -> T): T {
        val call: Deferred<T> = CoroutineScope(Dispatchers.IO).async { block() }
        val deadline = System.currentTimeMillis() + 20_000
        while (!call.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            startNextActivity()
            Thread.sleep(5)
        }
        @Suppress("OPT_IN_USAGE")
        return call.getCompleted()
    }

    private var host: Activity? = null
    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** The SDK starts its screens with startActivity; Robolectric only records them. */
    private fun startNextActivity() {
        val intent = host?.let { shadowOf(it).nextStartedActivity } ?: return
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        screens += Robolectric.buildActivity(type, intent).setup()
    }

    /** The list of the SDK's operation screen, once that screen is open. */
    private fun operationList() = screens.firstNotNullOfOrNull { it.get().findViewById<RecyclerView>(R.id.ckey_recyclerView) }

    /** Starts confirming [operationId] with the SDK's screens and runs them until the operation screen lists its documents. */
    private fun confirmOnOperationScreen(operationId: String) =
        CoroutineScope(Dispatchers.IO).async { gateway.confirmOperationWithSdkUi(host!!, operationId) }.also {
            val deadline = System.currentTimeMillis() + 20_000
            while (operationList()?.findViewHolderForAdapterPosition(0) == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                startNextActivity()
                Thread.sleep(5)
            }
        }

    private fun register(): RegisteredUser {
        assertTrue(run { gateway.init(configuration()) }.isSuccess)
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        return run { gateway.createUserOpen(host!!, "client-1", "alias-1", "Client One", server.url(), "phone") }.getOrThrow()
    }

    @Test
    fun initStartsTheSdk() {
        val result = run { gateway.init(configuration()) }

        assertTrue(result.exceptionOrNull()?.toString(), result.isSuccess)
        assertNotNull(CKey.getInstance())
        assertEquals(SignReadiness.NeedsProfile, run { gateway.getReadiness() }.getOrThrow())
    }

    @Test
    fun registrationBindsTheDeviceAtTheService() {
        val user = register()

        assertTrue(user.isReadyToSign)
        val device = server.devices().single()
        assertEquals(device.uid, user.userId)
        assertEquals(SignReadiness.Ready, run { gateway.getReadiness() }.getOrThrow())
    }

    @Test
    fun operationIsConfirmedWithTheDeviceKey() {
        val user = register()
        val operation = server.createOperation(user.userId, "SecondaryAuthLogin", "Sign in", "Login at 10:00")

        val listed = run { gateway.listOperations() }.getOrThrow()
        val outcome = run { gateway.confirmOperationWithLocalKey(operation.id) }.getOrThrow()

        assertEquals(listOf(operation.id), listed.map { it.operationId })
        assertFalse(outcome.toString(), outcome.sdkReportedError)
        assertEquals(1, outcome.confirmedDocumentCount)
        assertEquals("Confirmed", server.operation(operation.id).state)
    }

    @Test
    fun onlineSigningWithAnExpiredPasswordFailsAsPasswordExpired() {
        register()
        // The password was set more than six months ago by the SDK's clock.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putInt("timeCorrectionSeconds", 200 * 24 * 3600).commit()
        val user = UsersManager.listStorage().single()

        val failure = run { runCatching { signUploadedDocumentsOnlineResults(host!!, user, listOf("doc-1"), "1", "cert-1") } }

        assertEquals(SignUiError.PasswordExpired, failure.exceptionOrNull()?.toSignUiError())
    }

    @Test
    fun documentUncheckedOnTheOperationScreenStaysUncheckedWhenItsRowIsBoundAgain() {
        val user = register()
        val operation = server.createOperation(user.userId, "SecondaryAuthLogin", "Sign in", "Login at 10:00", "Login at 10:05")
        // The SDK's operation screen, with the operation's documents in its list.
        val call = confirmOnOperationScreen(operation.id)
        fun box() = operationList()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.ckey_checkbox_document)
        assertTrue(box().isChecked)

        // The user unchecks the first document, then scrolls it away and back: its row is bound again.
        box().performClick()
        @Suppress("UNCHECKED_CAST")
        (operationList()!!.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(operationList()!!.findViewHolderForAdapterPosition(0)!!, 0)

        assertFalse(box().isChecked)
        // Checked again, both documents are confirmed.
        box().performClick()
        screens.last().get().findViewById<View>(R.id.ckey_button_confirm_operation).performClick()
        assertEquals(2, run { call.await() }.getOrThrow().confirmedDocumentCount)
    }

    @Test
    fun operationInfoDialogKeepsItsCaptionsWhenTheOperationScreenIsRecreated() {
        val user = register()
        val operation = server.createOperation(user.userId, "SecondaryAuthLogin", "Sign in", "Login at 10:00")
        confirmOnOperationScreen(operation.id)
        fun screen() = screens.first { it.get().findViewById<View>(R.id.ckey_recyclerView) != null }

        // The dialog with the operation's captions is open when the screen is recreated, as after a rotation.
        (screen().get() as __ui_activities_OperationActivity).showOperationInfo()
        shadowOf(Looper.getMainLooper()).idle()
        val recreated = screen().recreate().get() as FragmentActivity
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = recreated.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        assertTrue(dialog.dialog!!.isShowing)
        val row = dialog.requireView().findViewById<RecyclerView>(R.id.ckey_recycler_view_operation_info).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Sign in", row.findViewById<TextView>(R.id.ckey_label_operation_info_value).text.toString())
    }
}
