package com.obrolio.feature.onboarding.ukep

import android.content.Intent
import android.hardware.usb.UsbManager
import backend.User
import com.obrolio.feature.onboarding.forgetTokenBridge
import com.obrolio.feature.onboarding.navigation.EdoConnectRoutes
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
import org.robolectric.Shadows.shadowOf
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

    /**
     * The head's KEP on the token (stubs/device: Петров Пётр Петрович, INN 770712345633, his organisation's
     * 7707083893), read through the token's transport and the CSP stand-in: the app matches the organisation's INN in
     * the certificate with the profile's (a token of another organisation's head is shown, not taken) and binds the
     * KEP once the token takes its PIN; the EDO step then signs with it.
     */
    @Test
    fun companyHeadBindsTheTokensKepFromTheTokenSignScreenAfterAWrongPin() {
        synchronized(backend.store) {
            backend.store.users["org"] = User("org", "+79003009999", backend.iso()).apply {
                inn = "7707083893"; company = "ООО Ромашка Логистик"; name = "Петров Пётр Петрович"
            }
        }
        val app = signedIn("9003000004")
        app.click("Руковожу компанией").waitFor("Реквизиты организации").type("7707083893")
        app.waitFor("Петров Пётр Петрович").click("Далее").waitFor("Шаг 2 из 4 · Подпись")
        app.click("У меня есть КЭП — флешка или токен").waitFor("Ваша КЭП на токене")

        val other = plugInToken(CcidTokenDevice("Сидоров", "Сидор Сидорович", "500100732259", "7736050003"), granted = true)
        app.click("Показать сертификаты").waitFor("Сидоров Сидор Сидорович", seconds = 60)
        assertTrue(app.texts().toString(), app.shows("Сертификат выдан на ИНН 7736050003, а профиль — на 7707083893") && !app.shows("ПИН-код носителя"))
        // The head plugs his own token in instead.
        val usb = app.activity.getSystemService(UsbManager::class.java)
        shadowOf(usb).removeUsbDevice(other)
        app.activity.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, other))
        val own = plugInToken(CcidTokenDevice(), granted = true, name = "/dev/bus/usb/001/003")
        app.activity.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, own))
        app.click("Прочитать носитель ещё раз").waitFor("ПИН-код носителя", seconds = 60)
        assertTrue(app.texts().toString(), app.shows("Петров Пётр Петрович") && app.shows("ИНН 7707083893"))

        app.type("11111111").click("Подключить подпись").waitFor("Неверный PIN", seconds = 60)
        app.type(CcidTokenDevice.PIN).click("Подключить подпись").waitFor("Ваш сертификат", seconds = 60)
        app.click("К накладным").waitFor("Всё готово!").click("Начать работу").waitFor("Здравствуйте!")
        app.open(EdoConnectRoutes.Graph).waitFor("Подпись организации")
        assertTrue(app.texts().toString(), app.shows("Подключена") && app.shows("Петров Пётр Петрович") && app.shows("7707083893"))
    }

    @Test
    fun usbKeyScreenFindsThePluggedTokenThenLeadsToTheApplicationGuide() {
        val app = signedIn("9003000002")
        // (While it waits for a token the screen spins an endless progress indicator, which the host's clock never gets past.)
        plugInToken(CcidTokenDevice())
        app.open(UkepIssueRoutes.UsbKey)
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
