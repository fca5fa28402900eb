/*
 * Robolectric end-to-end tests that drive the app's Compose screens by their text: helpers collect
 * semantics nodes, click or type through their semantics actions, and poll with waitUntil, which
 * also runs the main looper and starts any cloud-key SDK activities the app asked for. A local
 * backend server shared by the class records each served call as "METHOD path status" and logs the
 * one-time codes it sends; the cloud-key service restarts for each test on a port fixed before the
 * app first starts. Tests assert on that call list and on the server's store, read under its lock.
 */
package backend

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import cloudkey.CloudKeyServer
import com.obrolio.core.data.cryptokey.RealCryptoKeySdkGateway
import com.obrolio.feature.onboarding.forgetTokenBridge
import com.obrolio.MainActivity
import com.obrolio.TrnApplication
import com.obrolio.installDeviceKeystore
import com.obrolio.launchApp
import com.obrolio.stopApp
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.bouncycastle.cms.CMSSignedData
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast

/**
 * The app from its start against the backend stand-in and the cloud-key service stand-in, which the trn.backendUrl
 * and trn.cryptokeyUrl settings point it at. Each test signs in as a new user and loads the documents list (or stops
 * at the server's error).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TrnApplication::class)
class BackendAppTest {
    companion object {
        /**
         * Synchronized because the server appends from its own threads while the test reads it.
         */
        private val log = java.util.Collections.synchronizedList(ArrayList<String>())
        private lateinit var server: BackendServer
        private lateinit var cloudKey: CloudKeyServer
        private var cloudKeyPort = 0

        /** Before the app: its component reads the setting when TrnApplication starts. */
        @BeforeClass
        @JvmStatic
        fun start() {
            installDeviceKeystore()
            server = BackendServer(log = { log += it }).start()
            System.setProperty("trn.backendUrl", server.url)
            // The app reads the setting as it starts; the service itself starts with each test (its TLS with the
            // test's security providers).
            cloudKey = CloudKeyServer().start(0)
            System.setProperty("trn.cryptokeyUrl", cloudKey.url())
            cloudKeyPort = cloudKey.url().substringAfterLast(':').substringBefore('/').toInt()
            cloudKey.stop()
        }

        @AfterClass
        @JvmStatic
        fun end() {
            server.stop()
            // Both settings are cleared so later test classes start without them.
            System.clearProperty("trn.backendUrl")
            System.clearProperty("trn.cryptokeyUrl")
        }
    }

    private lateinit var app: ActivityController<MainActivity>
    /**
     * Reads the controller on every access, so it always follows the current test's app.
     */
    private val activity get() = app.get()
    /**
     * SDK activities built by startSdkScreens; stop destroys them before the app.
     */
    private val sdkScreens = mutableListOf<ActivityController<out Activity>>()

    /**
     * The cloud-key service on the port the app was given. Robolectric's network clock runs from its fake boot time:
     * the SDK would sign its requests with that time.
     */
    @Before
    fun startService() {
        ShadowSystemClock.setNetworkTimeAvailable(false)
        cloudKey = CloudKeyServer().start(cloudKeyPort)
    }

    /**
     * Ends the activity and lets its last frames run: Compose's main dispatcher lives on in the JVM and would wait
     * for ever on a frame the next test's reset of the main looper dropped.
     */
    @After
    fun stop() {
        // SDK screens go first, then the app, then one second of main-looper time lets their last
        // frames run.
        sdkScreens.forEach { it.pause().stop().destroy() }
        app.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        stopApp()
        cloudKey.stop()
        forgetTokenBridge()
        // Undoes a shifted server clock so the next test's tokens are judged by real time.
        server.clock = System::currentTimeMillis
    }

    @Test
    fun wrongCodeShowsTheServersError() {
        app = launchApp()
        askCode("9990000012")
        // Maps each digit d to 9 − d, e.g. 123456 to 876543; no digit maps to itself, so the code
        // is always wrong.
        type(code("9990000012").map { '0' + ('9' - it) }.joinToString(""))
        click("Подтвердить")
        waitFor("Неверный код. Проверьте SMS и введите ещё раз")
        assertTrue(server.served.toString(), "POST auth/otp/verify 400" in server.served)
    }

    /**
     * The app asks the server for the document to sign and signs it with the cloud-key SDK. The SDK here has no
     * profile yet, so the app reports the failure to the server, which keeps the document unsigned, and shows the
     * SDK's error.
     */
    @Test
    fun documentSigningInTheAppReachesTheServer() {
        val phone = "9990000013"
        val id = server.deliverDocument("+7$phone", mapOf("number" to "ЭТрН-000213", "senderName" to "ООО «Отправитель»"))
        signIn(phone)
        server.markPaid("+7$phone", "start")
        click("Документы")
        waitFor("ЭТрН-000213")
        click("ЭТрН-000213")
        waitFor("Всё равно подписать")
        click("Всё равно подписать")
        // The server thread writes the store, so the check reads it under the store's lock.
        waitUntil({ "no failure reported: ${server.served}" }) { synchronized(server.store) { server.store.signFailures.isNotEmpty() } }

        assertTrue(server.served.toString(), "POST documents/$id/sign/init 200" in server.served)
        // single() also requires exactly one failure report.
        assertEquals(id, server.store.signFailures.single()["documentId"])
        assertEquals("need_sign", server.store.documents.getValue(id).status)
        // Only that a toast appeared is checked, not its text.
        waitUntil({ "no error shown" }) { ShadowToast.getTextOfLatestToast() != null }
    }

    /**
     * The SDK user is registered at the cloud-key service and gets a certificate from its CA; the app signs the
     * document through the SDK's screen (the service signs on the confirmation) and sends the signature: the
     * backend sets the document to signed.
     */
    @Test
    fun documentSignedInTheAppBecomesSignedOnTheServer() {
        // While the SDK's screen is open, the signing button's spinner keeps the host's looper busy for ever:
        // animations off, as on a test device.
        android.provider.Settings.Global.putFloat(
            ApplicationProvider.getApplicationContext<TrnApplication>().contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f,
        )
        val phone = "9990000014"
        val id = server.deliverDocument("+7$phone", mapOf("number" to "ЭТрН-000214", "senderName" to "ООО «Отправитель»"))
        signIn(phone)
        server.markPaid("+7$phone", "start")
        // Cast to the real gateway to reach its initialized flag and its user and certificate
        // calls.
        val gateway = ApplicationProvider.getApplicationContext<TrnApplication>().cryptoKeySdkGateway as RealCryptoKeySdkGateway
        waitUntil({ "SDK not initialised" }) { gateway.initialized }
        // The SDK call runs off the main thread while waitUntil keeps the main looper running for
        // the SDK's callbacks.
        sdk { gateway.createUserOpen(activity, "+7$phone", "driver", "Иван Водитель", cloudKey.url(), "phone") }.getOrThrow()
        // Kept to compare with the certificate found in the server's signature.
        val certificate = sdk { gateway.createCertificateRequest("Иван Водитель") }.getOrThrow()

        click("Документы")
        waitFor("ЭТрН-000214")
        click("ЭТрН-000214")
        waitFor("Всё равно подписать")
        click("Всё равно подписать")
        // The SDK's signing screen lists the uploaded document; the driver confirms it.
        waitUntil({ "no SDK signing screen" }) { sdkScreens.any { it.get().findViewById<View>(ru.cytatix.ckey.sdk.v1.R.id.ckey_button_confirm_operation)?.isShown == true } }
        // Clicks the button on the most recently started SDK screen.
        sdkScreens.last().get().findViewById<View>(ru.cytatix.ckey.sdk.v1.R.id.ckey_button_confirm_operation).performClick()
        waitUntil({ "not signed: ${server.served}" }) { synchronized(server.store) { server.store.documents.getValue(id).status == "signed" } }

        // The signature the server keeps is the service's, made with the key of the certificate the CA issued.
        val signature = synchronized(server.store) { server.store.documents.getValue(id).files.values.single { it.kind == "signature" }.bytes }
        // Parses the CMS signature and takes the one embedded certificate that matches the single
        // signer's identifier.
        val signer = CMSSignedData(signature).run { certificates.getMatches(null).single { signerInfos.signers.single().sid.match(it) } }
        // Compares the DER encodings, Base64-encoded, with the certificate the SDK returned.
        assertEquals(certificate.contentBase64, java.util.Base64.getEncoder().encodeToString(signer.encoded))
    }

    @Test
    fun expiredAccessTokenIsRefreshedOnceAndTheCallsRepeated() {
        val phone = "9990000011"
        server.deliverDocument("+7$phone", mapOf("number" to "ЭТрН-000211", "senderName" to "ООО «Отправитель»"))
        signIn(phone)
        // Marks where sign-in traffic ends, so only calls after it are checked.
        val before = server.served.size
        // The access token's lifetime passes on the server.
        server.clock = { System.currentTimeMillis() + (server.accessTtlSec + 60) * 1000L }

        click("Документы")
        waitFor("ЭТрН-000211")

        val calls = server.served.drop(before)
        // Exactly one refresh, even when several calls were refused together.
        assertEquals(calls.toString(), 1, calls.count { it == "POST auth/refresh 200" })
        val refused = calls.filter { it.endsWith(" 401") }.map { it.removeSuffix(" 401") }
        assertTrue(calls.toString(), refused.isNotEmpty())
        // Each refused call must reappear with 200 after its 401 entry; e.g. "X 401" needs a later
        // "X 200".
        refused.forEach { call -> assertTrue(calls.toString(), "$call 200" in calls.drop(calls.indexOf("$call 401"))) }
    }

    /** Phone, the code from the stand-in's log, PIN twice, biometry skipped: the app opens its main screen. */
    private fun signIn(phone: String) {
        app = launchApp()
        askCode(phone)
        type(code(phone))
        click("Подтвердить")
        waitFor("Создайте ПИН-код")
        // Four taps of 1 enter the PIN; the second round confirms the same PIN.
        repeat(4) { click("1") }
        waitFor("Повторите ПИН-код")
        repeat(4) { click("1") }
        waitFor("Вход по биометрии")
        click("Пропустить")
        waitFor("Добро пожаловать")
        click("Продолжить")
        waitFor("Главная")
    }

    private fun askCode(phone: String) {
        click("Войти")
        type(phone)
        // The consent box is found by its label text, so a change to that text breaks sign-in.
        click("Я даю согласие на обработку моих персональных данных АО «Пример Сервис»")
        click("Получить код")
        waitFor("Введите код")
    }

    /** The one-time code the stand-in sent to [phone], from its log. */
    private fun code(phone: String) = log.last { it.startsWith("OTP for +7$phone: ") }.substringAfterLast(' ')

    /**
     * Pushes pending snapshot changes to Compose, then runs 100 ms of main-looper time so
     * recomposition and posted work take place.
     */
    private fun idle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Substring match against every text node; the failure message lists all texts on screen.
     */
    private fun waitFor(text: String) = waitUntil({ "«$text» not shown: ${texts()}" }) { texts().any { text in it } }

    /**
     * done() is checked first, so a condition already true returns at once; otherwise it polls
     * about every 30 ms for up to 15 s of real time, idling the looper and starting SDK screens
     * between polls, since nothing else moves them on. check throws IllegalStateException with
     * failure()'s text.
     */
    private fun waitUntil(failure: () -> String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end, failure)
            Thread.sleep(30)
            idle()
            startSdkScreens()
        }
    }

    /** The cloud-key SDK opens its screens with startActivity, which the host only records. */
    private fun startSdkScreens() {
        // Each call takes one recorded intent off the queue; an intent for any other activity is
        // taken and ignored.
        val intent = shadowOf(activity).nextStartedActivity ?: return
        val screen = intent.component?.className?.takeIf { it.startsWith("ru.cytatix.") } ?: return
        // setup() runs the activity through create, start and resume.
        val type = Class.forName(screen).asSubclass(Activity::class.java)
        sdkScreens += Robolectric.buildActivity(type, intent).setup()
    }

    /** A call of the app's SDK gateway, while the main looper delivers the SDK's callbacks. */
    private fun <T> sdk(call: suspend () -> T): T {
        // Runs on the IO dispatcher so the call never needs the main looper, which waitUntil
        // drives; getCompleted rethrows the call's exception if it failed.
        val result = CoroutineScope(Dispatchers.IO).async { call() }
        waitUntil({ "SDK call not finished" }) { result.isCompleted }
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        return result.getCompleted()
    }

    /** The semantics nodes of the activity's Compose content, laid out now: the host draws no frames. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(): List<SemanticsNode> {
        idle()
        // Depth-first search of the view tree for the first Compose root.
        fun root(v: View): RootForTest? =
            v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val owner = root(activity.window.decorView) ?: return emptyList()
        owner.measureAndLayoutForTest()
        // Each step takes all children of the previous level and stops at an empty level, giving
        // breadth-first order, so a node's descendants come after it.
        return generateSequence(listOf(owner.semanticsOwner.unmergedRootSemanticsNode)) { l -> l.flatMap { it.children }.ifEmpty { null } }
            .flatten().toList()
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Unmerged nodes keep a label's text on a child, so the search also looks through descendants
     * and needs an exact match.
     */
    private fun SemanticsNode.has(text: String): Boolean =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || children.any { it.has(text) }

    private fun click(text: String) {
        // lastOrNull favours an inner clickable over any clickable ancestor that also contains the
        // text.
        val node = nodes().lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && it.has(text) }
            ?: error("nothing to click with «$text»: ${texts()}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun type(text: String) {
        (nodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } ?: error("no text field: ${texts()}")).config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString(text))
        idle()
    }
}
