package com.obrolio.update

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.Session
import backend.User
import com.obrolio.MainActivity
import com.obrolio.TrnApplication
import com.obrolio.core.data.auth.AuthSessionPreferences
import com.obrolio.core.network.auth.EncryptedTokenStorage
import com.obrolio.core.network.device.DeviceIdProvider
import com.obrolio.feature.main.RunningApp
import com.obrolio.stopApp
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.evtatia.sdk.ComposeSemantics
import ru.rustore.sdk.appupdate.manager.StandInAppUpdateManager

@RunWith(RobolectricTestRunner::class)
@Config(application = TrnApplication::class)
class UpdateGateTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = RunningApp.startBackend()

        @JvmStatic
        @AfterClass
        fun stopBackend() = RunningApp.stopBackend()
    }

    /**
     * A getter rather than a stored field, so each access reads whatever backend RunningApp holds
     * at that moment.
     */
    private val backend get() = RunningApp.backend

    @After
    fun stop() {
        // Clears the static store offer before stopping the app, so no later test inherits an
        // offer.
        StandInAppUpdateManager.offeredVersionCode = null
        stopApp()
    }

    private fun startWithMinimumVersion(version: String): MainActivity {
        // The backend serves requests on another thread, so the config is written under the
        // store's lock. Setting the minimum and the latest version to the same value gives either
        // a hard gate or nothing, never the soft banner.
        synchronized(backend.store) { backend.store.updateConfig = mapOf("min_supported_version" to version, "latest_version" to version) }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Waits (the update check and the store flow run off the main thread) until [text] is shown. */
    private fun shows(activity: MainActivity, text: String): Boolean {
        // Polls every 50 ms for up to 10 s and then checks once more, so a text that appears
        // exactly at the deadline still counts.
        val deadline = System.currentTimeMillis() + 10_000
        while (!ComposeSemantics.texts(activity).contains(text) && System.currentTimeMillis() < deadline) Thread.sleep(50)
        return ComposeSemantics.texts(activity).contains(text)
    }

    /** Lets the work started off the main thread finish, then reads the screen. */
    private fun settledTexts(activity: MainActivity): List<String> {
        // A fixed wait is needed because polling cannot prove that a text will stay absent; the
        // false assertions rely on this pause.
        Thread.sleep(500)
        return ComposeSemantics.texts(activity)
    }

    @Test
    fun hardGateShowsAndOffersTheStoreWhenTheStoreHasNoUpdate() {
        val activity = startWithMinimumVersion("99.0.0")
        // A minimum of 99.0.0 is above any real app version, so the hard gate must appear.
        assertTrue(shows(activity, "Нужно обновить приложение"))
        // The RuStore fallback button must stay hidden until the user presses update.
        assertFalse(ComposeSemantics.texts(activity).contains("Открыть RuStore"))

        // With no store offer, the update attempt fails, and only then does the gate show the
        // button that opens RuStore.
        ComposeSemantics.click(activity, "Обновить")
        assertTrue(shows(activity, "Открыть RuStore"))
    }

    @Test
    fun hardGateUpdatesThroughTheStoreThatOffersAnUpdate() {
        // A store offer of 99 lets the in-app flow run, so the fallback button must never appear.
        StandInAppUpdateManager.offeredVersionCode = 99
        val activity = startWithMinimumVersion("99.0.0")
        assertTrue(shows(activity, "Нужно обновить приложение"))
        ComposeSemantics.click(activity, "Обновить")
        assertFalse(settledTexts(activity).contains("Открыть RuStore"))
    }

    @Test
    fun noGateWhileTheAppIsSupported() {
        val activity = startWithMinimumVersion("0.1.0")
        val deadline = System.currentTimeMillis() + 10_000
        // Waits until the backend has served the update config request, so the later absence check
        // runs after the app has actually seen version 0.1.0.
        while (backend.served.none { it.startsWith("GET config/android-update") } && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertFalse(settledTexts(activity).contains("Нужно обновить приложение"))
    }

    @Test
    fun softBannerShowsOnHomeAfterUnlockWhenAnUpdateIsOfferedButNotForced() {
        StandInAppUpdateManager.offeredVersionCode = 99
        val app: Application = ApplicationProvider.getApplicationContext()
        // Seeds a signed-in, onboarded user so that unlocking with the PIN leads straight to the
        // home screen.
        val user = User("u-1", "+79990000001", backend.iso()).apply { name = "Иван"; onboardingCompleted = true }
        // The access token expires 600 000 ms (ten minutes) and the refresh token 6 000 000 ms
        // after the backend's current time, so neither expires during the test. The session is
        // tied to this device's id.
        val session = Session("acc-1", "ref-1", user.id, DeviceIdProvider(app).deviceId, backend.now() + 600_000, backend.now() + 6_000_000)
        synchronized(backend.store) {
            backend.store.users[user.id] = user
            backend.store.sessions[session.access] = session
            backend.store.refreshTokens[session.refresh] = session
            // Minimum 0.1.0 with latest 99.0.0 means an update is offered but not forced, which is
            // the only case for the soft banner.
            backend.store.updateConfig = mapOf("min_supported_version" to "0.1.0", "latest_version" to "99.0.0")
        }
        EncryptedTokenStorage(app).save(session.access, session.refresh)
        // The saved PIN "1234" of length 4 is typed below by clicking one digit button per
        // character.
        AuthSessionPreferences(app).savePin("1234", 4)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        "1234".forEach { ComposeSemantics.click(activity, it.toString()) }

        assertTrue(shows(activity, "Доступно обновление"))
        assertTrue(ComposeSemantics.texts(activity).contains("Версия 99.0.0"))
        assertFalse(ComposeSemantics.texts(activity).contains("Нужно обновить приложение"))
    }
}
