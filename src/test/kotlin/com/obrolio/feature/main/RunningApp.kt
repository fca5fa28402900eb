package com.obrolio.feature.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.BackendServer
import com.obrolio.MainActivity
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

internal const val PIN = "1234"

/**
 * The app as it runs: the backend stand-in on this machine, then MainActivity with the real DI component,
 * driven through the Compose semantics tree. [phone] (10 digits) is the driver this test signs in as.
 */
internal class RunningApp(val phone: String) {
    companion object {
        lateinit var backend: BackendServer

        /** One-time codes the stand-in sent, by phone, newest last. */
        val codes = java.util.concurrent.ConcurrentHashMap<String, MutableList<String>>()

        /**
         * Starts the stand-in and points the app at it (trn.backendUrl); the application reads the setting when
         * it is created, so a test class calls this from @BeforeClass. The app's encrypted preferences need the
         * device keystore, which the host has only as a stand-in.
         */
        fun startBackend() {
            com.obrolio.installDeviceKeystore()
            backend = BackendServer(log = { line ->
                Regex("^OTP for \\+7(\\d+): (\\d+)$").find(line)?.let { m ->
                    codes.getOrPut(m.groupValues[1]) { mutableListOf() } += m.groupValues[2]
                }
            }).start()
            System.setProperty("trn.backendUrl", backend.url)
        }

        fun stopBackend() {
            backend.stop()
            System.clearProperty("trn.backendUrl")
        }
    }

    init {
        // The device's key store (the native stand-in's, one per JVM) is the app's own data: a new app starts without it.
        nativewrapper.WrapperLibrary.storeContainers().forEach { nativewrapper.WrapperLibrary.deleteKeyPair(null, 80, it) }
    }

    val backend: BackendServer get() = RunningApp.backend
    val codes: List<String> get() = RunningApp.codes[phone].orEmpty()
    lateinit var activity: MainActivity
    private var controller: ActivityController<MainActivity>? = null

    /** Starts MainActivity; a second call ends the previous one first, as a new start of the app's screen. */
    fun launch(): RunningApp = apply {
        controller?.pause()?.stop()?.destroy()
        restartComposeDispatcher()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller!!.get()
        // Lets the start settle (first frames, the start's requests) before the test acts.
        repeat(8) { idle() }
    }

    /** Recreates the activity, as the system does while another app is in front (rotation, memory reclaimed). */
    fun recreate(): RunningApp = apply {
        activity = controller!!.recreate().get()
        idle()
    }

    fun stop() {
        controller?.pause()?.stop()?.destroy()
        // Runs Compose's pending dispatch before the host empties the main looper, so later tests in this process recompose.
        idle()
        com.obrolio.stopApp()
    }

    /** Signs in through the auth screens: phone, the stand-in's SMS code, PIN twice, biometry skipped. */
    fun signIn(pin: String = PIN): RunningApp {
        waitFor("Войти").click("Войти").waitFor("Получить код")
        type(phone)
        click("Я даю согласие на обработку моих персональных данных АО «Пример Сервис»")
        click("Получить код").waitFor("Введите код")
        type(codes.last())
        click("Подтвердить").waitFor("Создайте ПИН-код")
        pin.forEach { click(it.toString()) }
        waitFor("Повторите ПИН-код")
        pin.forEach { click(it.toString()) }
        waitFor("Вход по биометрии").click("Пропустить").waitFor("Добро пожаловать")
        idle()
        return click("Продолжить")
    }

    /** Lets frames and the app's background work (network to the stand-in) run for a moment. */
    fun idle() {
        repeat(4) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(step())
            Thread.sleep(30)
        }
    }

    private var stepAt = System.nanoTime()

    /**
     * How far one step moves the main looper's clock: 250 ms, ahead of real time. While a USB device is plugged in
     * (the stand-in token, which answers in real time on the transport's threads), the step lasts 250 ms of real
     * time and the clock follows it, frames included (the host's choreographer otherwise moves the clock a frame on
     * for each frame asked for, so that a spinner runs it past the app's 30-second timeout for the token at once).
     */
    private fun step(): Duration {
        val plugged = activity.applicationContext.getSystemService(android.hardware.usb.UsbManager::class.java).deviceList.isNotEmpty()
        ShadowChoreographer.setPaused(plugged)
        if (plugged) Thread.sleep(maxOf(0, 250 - (System.nanoTime() - stepAt) / 1_000_000))
        val now = System.nanoTime()
        return (if (plugged) Duration.ofNanos(now - stepAt) else Duration.ofMillis(250)).also { stepAt = now }
    }

    fun nodes(): List<SemanticsNode> = windows().flatten()


    /** Semantics nodes per window, bottom to top: the activity's, then open dialogs. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun windows(): List<List<SemanticsNode>> {
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        val windows = Class.forName("android.view.WindowManagerGlobal").run {
            getMethod("getWindowViews").invoke(getMethod("getInstance").invoke(null)) as List<View>
        }
        // The host draws no frames, so Compose's layout runs only when asked (as ui-test does).
        return windows.filter { it.belongsToActivity() }.mapNotNull(::findRoot).onEach { it.measureAndLayoutForTest() }.map { root ->
            generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level ->
                level.flatMap { it.children }.ifEmpty { null }
            }.flatten().toList()
        }
    }

    fun texts(): List<String> = nodes().flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    /** Waits until a text containing [text] shows, up to [seconds]. */
    fun waitFor(text: String, seconds: Int = 15): RunningApp {
        repeat(seconds * 4) {
            if (texts().any { text in it }) return this
            idle()
        }
        throw AssertionError("«$text» not shown; on screen: ${texts()}")
    }

    /** Clicks the innermost clickable node that holds [text], in the topmost window that has one. */
    fun click(text: String, action: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>> = SemanticsActions.OnClick): RunningApp {
        val node = windows().asReversed().firstNotNullOfOrNull { nodes ->
            nodes.filter { n -> n.config.getOrNull(action) != null && n.holds(text) }.maxByOrNull { it.depth() }
        } ?: throw AssertionError("nothing clickable with «$text»; on screen: ${texts()}")
        node.config[action].action!!.invoke()
        idle()
        return this
    }

    /** Clicks the clickable holder of the shallowest node showing exactly [text] (e.g. a badge on an icon button). */
    fun clickHolderOf(text: String): RunningApp {
        val node = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        return this
    }

    /** Types [text] into the [index]-th text field on screen. */
    fun type(text: String, index: Int = 0): RunningApp {
        val node = windows().last { w -> w.any { it.config.getOrNull(SemanticsActions.SetText) != null } }
            .filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
        return this
    }

    private fun SemanticsNode.holds(text: String): Boolean =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || children.any { it.holds(text) }

    private fun SemanticsNode.depth(): Int = generateSequence(this) { it.parent }.count()

    /**
     * Compose's main dispatcher is one per process: a dispatch it had posted when the host emptied the main
     * looper at the end of the test before stays marked as posted, and nothing would run again. Posting its
     * callback once more resumes it.
     */
    private fun restartComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher)
        (field("handler") as android.os.Handler).post(field("dispatchCallback") as Runnable)
    }

    /** Windows of earlier activities may still be registered; only this activity's and its dialogs' count. */
    private fun View.belongsToActivity(): Boolean {
        val window = runCatching { javaClass.getDeclaredField("mWindow").apply { isAccessible = true }.get(this) }.getOrNull()
        val context = (window as? android.view.Window)?.context ?: return false
        return generateSequence(context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === activity }
    }

    private fun findRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }
}
