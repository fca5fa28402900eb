package com.obrolio.feature.onboarding.ukep

import backend.User
import com.obrolio.feature.onboarding.forgetTokenBridge
import com.obrolio.feature.onboarding.navigation.OnboardingRoutes
import com.obrolio.feature.onboarding.navigation.UkepIssueRoutes
import com.obrolio.feature.onboarding.RunningAppTest
import com.obrolio.feature.onboarding.open
import com.obrolio.feature.onboarding.shows
import device.CcidTokenDevice
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralvitor.rtcore.usb.ccid.ShadowGrantingUsbManager
import ru.ralvitor.rtcore.usb.ccid.ShadowQuietLocalServerSocket
import ru.ralvitor.rtcore.usb.ccid.ShadowTokenConnection
import ru.ralvitor.rtcore.usb.ccid.plugInToken

/** The signature from a token (its screen from the onboarding hub, the FNS guide, the USB key screen) and the application's QR screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTokenConnection::class, ShadowGrantingUsbManager::class, ShadowQuietLocalServerSocket::class])
internal class TokenScreensTest : RunningAppTest() {
    @After
    override fun end() {
        super.end()
        forgetTokenBridge()
    }

    @Test
    fun companyHeadOpensTheTokenSignatureThenTheFnsGuide() {
        synchronized(backend.store) {
            backend.store.users["org"] = User("org", "+79003009999", backend.iso()).apply {
                inn = "7707083893"; company = "ООО Ромашка Логистик"; name = "Петров Пётр Петрович"
            }
        }
        val app = signedIn("9003000001")
        app.click("Руковожу компанией").waitFor("Реквизиты организации").type("7707083893")
        app.waitFor("Петров Пётр Петрович").click("Далее").waitFor("Шаг 2 из 4 · Подпись")
        app.click("У меня есть КЭП — флешка или токен").waitFor("Ваша КЭП на токене")
        app.click("У меня нет КЭП — как получить").waitFor("Как получить КЭП").click("Понятно")
        app.waitFor("Ваша КЭП на токене")
    }

    @Test
    fun usbKeyScreenFindsThePluggedTokenThenLeadsToTheApplicationGuide() {
        // (While it waits for a token the screen spins an endless progress indicator, which the host's clock never gets past.)
        plugInToken(CcidTokenDevice())
        val app = signedIn("9003000002").open(UkepIssueRoutes.UsbKey)
        app.waitFor("Подключите носитель").waitFor("Носитель найден")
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
