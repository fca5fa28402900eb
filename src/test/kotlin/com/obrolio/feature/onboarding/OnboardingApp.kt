package com.obrolio.feature.onboarding

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.CompositionGroup
import androidx.navigation.NavHostController
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.BackendServer
import com.obrolio.MainActivity
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The app as it runs against the backend stand-in on this machine: MainActivity with the real Hilt component,
 * driven through its Compose semantics. [phone] (10 digits) is the user who signs in.
 */
internal class OnboardingApp(private val backend: BackendServer, private val phone: String) {
    lateinit var activity: MainActivity
    private var controller: ActivityController<MainActivity>? = null

    fun launch(): OnboardingApp = apply {
        // Compose's main dispatcher is one per process; a dispatch left posted when the previous test's looper was
        // emptied would never run again, so its callback is posted once more.
        val d = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.get(d)
        (field("handler") as android.os.Handler).post(field("dispatchCallback") as Runnable)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller!!.get()
        repeat(6) { idle() }
    }

    /** Ends the activity and lets Compose finish what it had posted, so its process-wide dispatcher is not left waiting. */
    fun stop() {
        controller?.pause()?.stop()?.destroy()
        repeat(3) { idle() }
    }

    /** Signs in as a new user: phone, the stand-in's SMS code, PIN twice, biometry skipped; onboarding follows. */
    fun signIn(): OnboardingApp {
        waitFor("Войти").click("Войти").waitFor("Получить код").type(phone)
        click("Я даю согласие на обработку моих персональных данных АО «Пример Сервис»")
        click("Получить код").waitFor("Введите код")
        type(synchronized(backend.store) { backend.store.verifications.values.last { it.phone == "+7$phone" }.code })
        click("Подтвердить").waitFor("Создайте ПИН-код")
        "1234".forEach { click(it.toString()) }
        waitFor("Повторите ПИН-код")
        "1234".forEach { click(it.toString()) }
        waitFor("Вход по биометрии").click("Пропустить").waitFor("Добро пожаловать")
        return click("Продолжить")
    }

    /** Lets frames and the app's background work (requests to the stand-in) run; [ms] of fake time pass. */
    fun idle(ms: Long = 250) {
        repeat(4) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
            Thread.sleep(30)
        }
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    /** Semantics nodes per window of this activity (its own, then dialogs and sheets), bottom to top. */
    fun windows(): List<List<SemanticsNode>> {
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        val views = Class.forName("android.view.WindowManagerGlobal").run {
            getMethod("getWindowViews").invoke(getMethod("getInstance").invoke(null)) as List<View>
        }
        return views.filter { it.ownedByActivity() }.mapNotNull(::root).onEach { it.measureAndLayoutForTest() }.map { r ->
            generateSequence(listOf(r.semanticsOwner.unmergedRootSemanticsNode)) { l -> l.flatMap { it.children }.ifEmpty { null } }
                .flatten().toList()
        }
    }

    fun texts(): List<String> = windows().flatten().flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    fun shows(text: String) = texts().any { text in it }

    /** Waits until a text containing [text] shows. */
    fun waitFor(text: String, seconds: Int = 15): OnboardingApp {
        repeat(seconds * 4) { if (shows(text)) return this; idle() }
        throw AssertionError("«$text» not shown; on screen: ${texts()}")
    }

    /** Clicks the innermost clickable node holding [text] (exactly, or within a text), in the topmost window that has one. */
    fun click(text: String, exact: Boolean = true): OnboardingApp {
        val node = windows().asReversed().firstNotNullOfOrNull { w ->
            w.filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.holds(text, exact) }
                .maxByOrNull { n -> generateSequence(n) { it.parent }.count() }
        } ?: throw AssertionError("nothing clickable with «$text»; on screen: ${texts()}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        return this
    }

    /** Types [text] into the [index]-th text field of the topmost window that has one. */
    fun type(text: String, index: Int = 0): OnboardingApp {
        val fields = windows().last { w -> w.any { it.config.getOrNull(SemanticsActions.SetText) != null } }
            .filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
        return this
    }

    private fun SemanticsNode.holds(text: String, exact: Boolean): Boolean =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { if (exact) it.text == text else text in it.text } ||
            children.any { it.holds(text, exact) }

    private fun View.ownedByActivity(): Boolean {
        val window = runCatching { javaClass.getDeclaredField("mWindow").apply { isAccessible = true }.get(this) }.getOrNull()
        val context = (window as? android.view.Window)?.context ?: return false
        return generateSequence(context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === activity }
    }

    private fun root(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }
}

/** The NavHostController that MainActivity remembers, found in its composition: opens [route] on it, as its screens do. */
internal fun OnboardingApp.open(route: String): OnboardingApp = apply {
    fun root(v: View): View? = if (v is RootForTest) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
    val wrapped = root(activity.window.decorView)!!.getTag(androidx.compose.ui.R.id.wrapped_composition_tag)
    val original = wrapped.javaClass.getDeclaredField("original").apply { isAccessible = true }.get(wrapped)
    val table = original.javaClass.getDeclaredField("slotTable").apply { isAccessible = true }.get(original) as CompositionData
    fun find(groups: Iterable<CompositionGroup>): NavHostController? = groups.firstNotNullOfOrNull { g ->
        g.data.firstOrNull { it is NavHostController } as NavHostController? ?: find(g.compositionGroups)
    }
    find(table.compositionGroups)!!.navigate(route)
    idle()
}

/** The backend stand-in on this machine; the app reads trn.backendUrl when TrnApplication is created. */
internal fun startBackend(): BackendServer {
    androidkeystore.AndroidKeyStoreStandIn.install()
    return BackendServer(log = {}).start().also { System.setProperty("trn.backendUrl", it.url) }
}

internal fun stopBackend(backend: BackendServer) {
    backend.stop()
    System.clearProperty("trn.backendUrl")
}

/** Ends the run as a fresh app start needs: the activity, the cloud-key SDK and the token bridge's process-wide context. */
internal fun endApp(app: OnboardingApp?) {
    app?.stop()
    com.obrolio.stopApp()
    forgetTokenBridge()
}

internal fun forgetTokenBridge() =
    (ru.ralvitor.rtpcscbridge.RtPcscBridge::class.java.getDeclaredField("appContext").apply { isAccessible = true }
        .get(null) as java.util.concurrent.atomic.AtomicReference<*>).set(null)
