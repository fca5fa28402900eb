/*
 * Checks a cold start end to end: the application Robolectric builds from the config must have its
 * Hilt fields injected, and the launched activity must show the auth graph's welcome texts.
 */
package com.obrolio

import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import androidx.test.core.app.ApplicationProvider

/** The app's start: TrnApplication builds the Hilt component, MainActivity opens the auth graph at its first screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TrnApplication::class)
class AppStartTest {
    /**
     * The keystore goes in once per class, before Robolectric creates TrnApplication for the first
     * test.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun keystore() = installDeviceKeystore()
    }

    @After
    fun stop() = stopApp()

    @Test
    fun launcherShowsTheWelcomeScreenOfTheAuthGraph() {
        val app = ApplicationProvider.getApplicationContext<TrnApplication>()
        // Injected by Hilt_TrnApplication from the generated component.
        assertTrue(app.deviceIdProvider.deviceId.isNotBlank())
        val activity = launchApp().get()
        val texts = screenTexts(activity.window.decorView)
        // The whole text list is the failure message, so a miss shows what the screen did show.
        assertTrue(texts.toString(), "Подписывай ЭТрН прямо с телефона" in texts)
        assertTrue(texts.toString(), "Войти" in texts)
    }
}
