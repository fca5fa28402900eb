/*
 * Helpers shared by the app-start tests: launchApp brings MainActivity up under Robolectric, and
 * screenTexts reads what its Compose screens show. Tests install the keystore before the
 * application starts, then launch the app and read the screen. Afterwards they stop the SDK, so
 * the next run starts from nothing.
 */
package com.obrolio

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidkeystore.AndroidKeyStoreStandIn
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.cytatix.ckey.sdk.v1.CKey

/** Starts the launcher activity the way the system does: TrnApplication (from the manifest) is already up, MainActivity is created, resumed and drawn. */
internal fun launchApp(): ActivityController<MainActivity> {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    // Work done on the main looper can post more work, so idling it repeatedly lets navigation and
    // composition settle before the caller reads the screen.
    repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
    return controller
}

/** The app started the cloud-key SDK, a process-wide instance: each run ends it, as a fresh app start needs. */
internal fun stopApp() = CKey.destroy()

/** The device keystore that encrypted preferences need is not part of the Robolectric host. */
internal fun installDeviceKeystore() = AndroidKeyStoreStandIn.install()

/** Every text on the Compose screens under [root], in layout order. */
internal fun screenTexts(root: View): List<String> {
    val owners = mutableListOf<RootForTest>()
    fun walk(v: View) {
        if (v is RootForTest) owners += v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    val texts = mutableListOf<String>()
    fun collect(node: SemanticsNode) {
        // The unmerged tree keeps every text node separate, so texts merged into a button still
        // appear one by one; Text holds a list, and each entry is added in pre-order.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach(::collect)
    }
    owners.forEach { collect(it.semanticsOwner.unmergedRootSemanticsNode) }
    return texts
}
