package com.obrolio.feature.onboarding.ukep

import android.content.Intent
import android.hardware.usb.UsbManager
import backend.User
import com.obrolio.feature.main.RunningApp
import com.obrolio.feature.onboarding.forgetTokenBridge
import com.obrolio.feature.onboarding.navigation.OnboardingRoutes
import com.obrolio.feature.onboarding.navigation.UkepIssueRoutes
import com.obrolio.feature.onboarding.open
import com.obrolio.feature.onboarding.shows
import device.CcidTokenDevice
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralvitor.rtcore.usb.ccid.ShadowGrantingUsbManager
import ru.ralvitor.rtcore.usb.ccid.ShadowQuietLocalServerSocket
import ru.ralvitor.rtcore.usb.ccid.ShadowTokenConnection
import ru.ralvitor.rtcore.usb.ccid.plugInToken

/** The signature from a token (its USB key screen, reading the token, the FNS guide) and the application's QR screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTokenConnection::class, ShadowGrantingUsbManager::class, ShadowQuietLocalServerSocket::class])
class TokenScreensTest {
    companion object {
        @BeforeClass @JvmStatic
        fun start() = RunningApp.startBackend()

        @AfterClass @JvmStatic
        fun stop() = RunningApp.stopBackend()
    }

    private var app: RunningApp? = null
    private val backend get() = RunningApp.backend

    @After
    fun end() {
        app?.stop()
        forgetTokenBridge()
    }

    private fun signedIn(phone: String) = RunningApp(phone).also { app = it }.launch().signIn().waitFor("Кем вы работаете?")

    @Test
    fun companyHeadReadsTheTokenThenFindsHowToGetASignature() {
        synchronized(backend.store) {
            backend.store.users["org"] = User("org", "+79003009999", backend.iso()).apply {
                inn = "7707083893"; company = "ООО Ромашка Логистик"; name = "Петров Пётр Петрович"
            }
        }
        plugInToken(CcidTokenDevice(), granted = true)
        val app = signedIn("9003000001")
        app.click("Руковожу компанией").waitFor("Реквизиты организации").type("7707083893")
        app.waitFor("Петров Пётр Петрович").click("Далее").waitFor("Шаг 2 из 4 · Подпись")
        app.click("У меня есть КЭП — флешка или токен").waitFor("Ваша КЭП на токене")
        // The token's reader comes up, but the native stand-in holds no key containers: the screen says so.
        app.click("Показать сертификаты").waitFor("Не удалось перечислить контейнеры", seconds = 30)
        app.click("У меня нет КЭП — как получить").waitFor("Как получить КЭП").click("Понятно")
        app.waitFor("Ваша КЭП на токене")
    }

    @Test
    fun usbKeyScreenNoticesTheTokenThenLeadsToTheApplicationGuide() {
        val app = signedIn("9003000002").open(UkepIssueRoutes.UsbKey)
        app.waitFor("Подключите носитель").waitFor("Ожидание носителя")
        plugInToken(CcidTokenDevice())
        app.activity.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).setPackage(app.activity.packageName))
        app.waitFor("Носитель найден")
        app.click("Продолжить").waitFor("Заполните анкету")
    }

    @Test
    fun qrScreenShowsTheApplicationAndSignedMovesToIssueProgress() {
        val app = signedIn("9003000003").open(OnboardingRoutes.ukepQr(0))
        app.waitFor("Заявка создана").waitFor("ID: 0")
        assertTrue(app.shows("QR для КриптоКлюч"))
        // After the signature the issue steps run on to the review of the certificate's data.
        app.click("Подписал в КриптоКлюч").waitFor("Проверьте данные перед установкой", seconds = 30)
    }
}
