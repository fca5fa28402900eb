/*
 * Shared helpers for tests that drive the whole app under Robolectric. open digs the
 * NavHostController out of the live Compose slot table by reflection and navigates on it.
 * forgetTokenBridge and pointAppAtCloudKey prepare process-wide state that the app reads when it
 * starts, so they run before any app is launched. RunningAppTest starts one backend per test
 * class, signs a fresh user in for each test and stops that user's app afterwards.
 */
package com.obrolio.feature.onboarding

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.CompositionGroup
import androidx.compose.ui.node.RootForTest
import androidx.navigation.NavHostController
import com.obrolio.feature.main.RunningApp
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass

/**
 * True when any text on screen contains text as a substring, not only when one equals it.
 */
internal fun RunningApp.shows(text: String) = texts().any { text in it }

/** The NavHostController that MainActivity remembers, found in its composition: opens [route] on it, as its screens do. */
internal fun RunningApp.open(route: String): RunningApp = apply {
    // Depth-first search of the view tree for the first view that is a Compose root.
    fun root(v: View): View? = if (v is RootForTest) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
    val wrapped = root(activity.window.decorView)!!.getTag(androidx.compose.ui.R.id.wrapped_composition_tag)
    // The wrapped composition keeps the real one in a private field, and that composition's slot
    // table holds the remembered values of every group.
    val original = wrapped.javaClass.getDeclaredField("original").apply { isAccessible = true }.get(wrapped)
    val table = original.javaClass.getDeclaredField("slotTable").apply { isAccessible = true }.get(original) as CompositionData
    // A group's own remembered values are checked before its child groups, so the first controller
    // found in depth-first order wins.
    fun find(groups: Iterable<CompositionGroup>): NavHostController? = groups.firstNotNullOfOrNull { g ->
        g.data.firstOrNull { it is NavHostController } as NavHostController? ?: find(g.compositionGroups)
    }
    // Throws a null pointer error when the composition holds no NavHostController; idle then lets
    // the new screen compose.
    find(table.compositionGroups)!!.navigate(route)
    idle()
}

/** An earlier app start in this JVM left the token bridge's process-wide context set; the SDK's next init needs it cleared. */
internal fun forgetTokenBridge() =
    (ru.ralvitor.rtpcscbridge.RtPcscBridge::class.java.getDeclaredField("appContext").apply { isAccessible = true }
        .get(null) as java.util.concurrent.atomic.AtomicReference<*>).set(null)

/**
 * Points the app at a cloud-key stand-in on a free loopback port (trn.cryptokeyUrl, which the app reads as it starts,
 * so a test class calls this from @BeforeClass); returns the port, on which the tests start the service themselves.
 */
internal fun pointAppAtCloudKey(): Int {
    // Port 0 lets the system choose a free port. The server records its URL and is stopped at
    // once, so each test can start a fresh server on that same port.
    val server = cloudkey.CloudKeyServer().start(0)
    System.setProperty("trn.cryptokeyUrl", server.url())
    server.stop()
    // The port is the text between the URL's last colon and the slash that follows it.
    return server.url().substringAfterLast(':').substringBefore('/').toInt()
}

/** A test class of the running app: the backend stand-in for the class, a new user signed in per test, its app ended after. */
internal abstract class RunningAppTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() = RunningApp.startBackend()

        @AfterClass @JvmStatic
        fun stopBackend() = RunningApp.stopBackend()
    }

    /**
     * Set by signedIn so that end can stop the app; stays null in a test that never signs in.
     */
    protected var app: RunningApp? = null
    protected val backend get() = RunningApp.backend

    @After
    open fun end() { app?.stop() }

    /** Signs in [phone] as a new user; RootViewModel opens onboarding for them. */
    protected fun signedIn(phone: String) = RunningApp(phone).also { app = it }.launch().signIn().waitFor("Кем вы работаете?")
}
