/*
 * Drives the running app under Robolectric through the onboarding's token-signature screens,
 * plugging emulated CCID token devices into the shadowed USB manager and reading results back from
 * the in-process backend store. Most tests start from companyHeadAtTheSignatureStep, which seeds
 * an organisation user by INN and walks a newly signed-in user to the signature step. Each test
 * then clicks through on-screen texts with waitFor and checks backend.store while holding its
 * lock. The companion points the app at the cloud-key service before any app starts, and one test
 * also starts that service and drives SDK calls on an IO coroutine while it pumps the app.
 */
package com.obrolio.feature.onboarding.ukep

import android.app.Activity
import android.content.Intent
import android.hardware.usb.UsbManager
import androidx.test.core.app.ApplicationProvider
import backend.CertApplication
import backend.deliver
import backend.pay
import backend.User
import cloudkey.CloudKeyServer
import com.obrolio.core.data.cryptokey.RealCryptoKeySdkGateway
import com.obrolio.feature.main.RunningApp
import com.obrolio.feature.onboarding.forgetTokenBridge
import com.obrolio.feature.onboarding.navigation.EdoConnectRoutes
import com.obrolio.feature.onboarding.navigation.OnboardingRoutes
import com.obrolio.feature.onboarding.navigation.UkepIssueRoutes
import com.obrolio.feature.onboarding.open
import com.obrolio.feature.onboarding.pointAppAtCloudKey
import com.obrolio.feature.onboarding.RunningAppTest
import com.obrolio.feature.onboarding.shows
import com.obrolio.TrnApplication
import device.CcidTokenDevice
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.bouncycastle.cms.CMSSignedData
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import ru.ralvitor.rtcore.usb.ccid.plugInToken
import ru.ralvitor.rtcore.usb.ccid.ShadowGrantingUsbManager
import ru.ralvitor.rtcore.usb.ccid.ShadowQuietLocalServerSocket
import ru.ralvitor.rtcore.usb.ccid.ShadowTokenConnection

/**
 * The signature from a token: its screen from the onboarding hub and the FNS guide, the head's KEP bound from it, a
 * waybill and the certificate acknowledgement signed with it; the USB key screen and the application's QR screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTokenConnection::class, ShadowGrantingUsbManager::class, ShadowQuietLocalServerSocket::class])
internal class TokenScreensTest : RunningAppTest() {
    companion object {
        /**
         * Holds the port that pointAppAtCloudKey returned; the acknowledgement test starts its
         * CloudKeyServer on this port, so the class setup must run first.
         */
        private var cloudKeyPort = 0

        /** The app reads the cloud-key setting as it starts; the service starts in the test that needs it. */
        @BeforeClass @JvmStatic
        fun cloudKeySetting() {
            cloudKeyPort = pointAppAtCloudKey()
        }

        @AfterClass @JvmStatic
        fun clearCloudKeySetting() {
            // Clears the trn.cryptokeyUrl property so that later test classes running in the same
            // JVM start without it.
            System.clearProperty("trn.cryptokeyUrl")
        }
    }

    /**
     * Runs the base teardown first and only then forgetTokenBridge.
     */
    @After
    override fun end() {
        super.end()
        forgetTokenBridge()
    }

    @Test
    fun companyHeadOpensTheTokenSignatureThenTheFnsGuide() {
        // Each test signs in with its own phone number because the users it creates stay in
        // backend.store for the rest of the class.
        val app = companyHeadAtTheSignatureStep("9003000001")
        app.click("У меня есть КЭП — флешка или токен").waitFor("Ваша КЭП на токене")
        // The guide is a detour: "Понятно" leads back to the token screen, and the next wait
        // proves it.
        app.click("У меня нет КЭП — как получить").waitFor("Как получить КЭП").click("Понятно")
        app.waitFor("Ваша КЭП на токене")
    }

    /**
     * The head's KEP on the token (stubs/device: Петров Пётр Петрович, INN 770712345633, his organisation's
     * 7707083893), read through the token's transport and the CSP stand-in: the app matches the organisation's INN in
     * the certificate with the profile's (a token of another organisation's head is shown, not taken) and binds the
     * KEP once the token takes its PIN (a wrong PIN costs one of the card's three tries, so two leave it open); the
     * profile then shows it as his certificate, the EDO hub as the organisation's signature.
     */
    @Test
    fun companyHeadBindsTheTokensKepFromTheTokenSignScreenAfterAWrongPin() {
        val app = companyHeadAtTheSignatureStep("9003000004")
        app.click("У меня есть КЭП — флешка или токен").waitFor("Ваша КЭП на токене")

        // The token carries an organisation INN that differs from the profile's INN; granted =
        // true means the USB permission is already granted.
        val other = plugInToken(CcidTokenDevice("Сидоров", "Сидор Сидорович", "500100732259", "7736050003"), granted = true)
        // The longer wait allows time for the certificates to be read off the card.
        app.click("Показать сертификаты").waitFor("Сидоров Сидор Сидорович", seconds = 60)
        // The visible texts serve as the failure message, so a failed check shows what the screen
        // held. The mismatch text must appear and the PIN field must not, which shows that a
        // foreign token is never offered for binding.
        assertTrue(app.texts().toString(), app.shows("Сертификат выдан на ИНН 7736050003, а профиль — на 7707083893") && !app.shows("ПИН-код носителя"))
        // The head plugs his own token in instead.
        val usb = app.activity.getSystemService(UsbManager::class.java)
        // Both steps are needed: the shadow's device list drops the token, and the broadcast
        // reaches whatever the app registered for detach events.
        shadowOf(usb).removeUsbDevice(other)
        app.activity.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, other))
        // The second device gets a bus path of its own, and the default CcidTokenDevice carries
        // the same organisation INN that companyHeadAtTheSignatureStep seeds by default.
        val own = plugInToken(CcidTokenDevice(), granted = true, name = "/dev/bus/usb/001/003")
        app.activity.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, own))
        // Reading the carrier again picks up the newly attached token, and the PIN field appears
        // only because the INNs now match.
        app.click("Прочитать носитель ещё раз").waitFor("ПИН-код носителя", seconds = 60)
        assertTrue(app.texts().toString(), app.shows("Петров Пётр Петрович") && app.shows("ИНН 7707083893"))

        // Each attempt waits for the error before the next PIN is typed, so the attempts reach the
        // card one at a time.
        repeat(2) { app.type("11111111").click("Подключить подпись").waitFor("Неверный PIN", seconds = 60) }
        app.type(CcidTokenDevice.PIN).click("Подключить подпись").waitFor("Ваш сертификат", seconds = 60)
        app.click("К накладным").waitFor("Всё готово!").click("Начать работу").waitFor("Здравствуйте!")
        // The profile shows the KEP bound from the token as the head's certificate.
        app.click("Профиль").waitFor("Токен (CryptoKey CSP)")
        assertTrue(app.texts().toString(), app.shows("Действителен") && app.shows("Петров Пётр Петрович") && !app.shows("Подпись не"))
        // Opening the EDO graph directly checks the same binding from the organisation's side.
        app.open(EdoConnectRoutes.Graph).waitFor("Подпись организации")
        assertTrue(app.texts().toString(), app.shows("Подключена") && app.shows("Петров Пётр Петрович") && app.shows("7707083893"))
    }

    /**
     * With the head's KEP bound from the token (here from the EDO step), the app signs a waybill with the token
     * (DefaultDocumentsRepository's token path, taken for a KEP bound from a token) and the backend marks it signed.
     */
    @Test
    fun documentIsSignedWithTheBoundTokenAndBecomesSignedOnTheServer() {
        val app = companyHeadAtTheSignatureStep("9003000005")
        // Skipping the issue step lands on the EDO step, whose button opens the token screen.
        app.click("Пропустить (выпущу позже)").waitFor("Подпись руководителя не подключена").click("Подключить подпись")
        val token = CcidTokenDevice()
        // The device instance is kept so its certificate can be compared with the server's
        // signature afterwards.
        plugInToken(token, granted = true)
        app.waitFor("Ваша КЭП на токене").click("Показать сертификаты").waitFor("ПИН-код носителя", seconds = 60)
        app.type(CcidTokenDevice.PIN).click("Подключить подпись").waitFor("Подпись организации", seconds = 60)
        app.click("Пропустить (подключу позже)").waitFor("Всё готово!").click("Начать работу").waitFor("Здравствуйте!")

        // pay and deliver run under the store lock, because the app's requests reach the same
        // store from the server's threads; the block's value is deliver's result, which is then
        // used as the document key.
        val id = synchronized(backend.store) {
            backend.pay("+79003000005", "start")
            backend.deliver("+79003000005", mapOf("number" to "ЭТрН-000301", "senderName" to "ООО «Отправитель»"))
        }
        // The document screen asks for one more confirmation before it signs.
        app.click("Документы").waitFor("ЭТрН-000301").click("ЭТрН-000301").waitFor("Всё равно подписать")
        app.click("Всё равно подписать").waitFor("Подписан", seconds = 60)
        // The status comes from the server's record, not from the screen.
        assertEquals("signed", synchronized(backend.store) { backend.store.documents.getValue(id).status })
        // The signature the server keeps is the token's: its signer's certificate is the one on the card.
        val signature = synchronized(backend.store) { backend.store.documents.getValue(id).files.values.single { it.kind == "signature" }.bytes }
        // Parses the CMS structure, takes its only signer and finds the one embedded certificate
        // that the signer's sid matches; single throws if there are several signers or several
        // matching certificates.
        val signer = CMSSignedData(signature).run { certificates.getMatches(null).single { signerInfos.signers.single().sid.match(it) } }
        // Equal bytes with the card's certificate show that the token's key made the server-side
        // signature.
        assertArrayEquals(token.certificate, signer.encoded)
    }

    /**
     * From the EDO hub the head logs into СБИС with the token's key: the backend seals the session for the token's
     * certificate, the card's key opens it once it takes the PIN (a wrong one first: the app's error shows), and the
     * backend registers the connection for the organisation.
     */
    @Test
    fun companyHeadLogsIntoSbisWithTheTokensKeyFromTheEdoHub() {
        // An organisation of its own: the СБИС connection made here stays in the class's backend stand-in.
        val orgInn = "7736050003"
        // Passing orgInn makes the helper seed a separate organisation user, keyed org7736050003,
        // so this test does not share an organisation with the other tests.
        val app = companyHeadAtTheSignatureStep("9003000007", orgInn)
        app.click("Пропустить (выпущу позже)").waitFor("Подпись руководителя не подключена")
        // The token uses the default person's fields but this organisation's INN, so it matches
        // the profile.
        plugInToken(CcidTokenDevice(CcidTokenDevice.SURNAME, CcidTokenDevice.GIVEN_NAME, CcidTokenDevice.INN, orgInn), granted = true)
        app.click("Войти по ключу с флешки").waitFor("Войдите в СБИС", seconds = 60)
        // The wrong PIN comes first: the awaited text belongs to the app's error message, and the
        // login stays open for a second try.
        app.type("11111111").click("Войти").waitFor("нужен PIN-код носителя", seconds = 60)
        app.type(CcidTokenDevice.PIN).click("Войти").waitFor("Накладные приходят через СБИС.", seconds = 60)
        // getValue throws if the user has no EDO entry or no "sbis" connection, which fails the
        // test.
        val connection = synchronized(backend.store) {
            backend.store.edo.getValue(backend.store.userByPhone("+79003000007")!!.id).getValue("sbis")
        }
        // Both fields are compared as one list, so a failure shows the status and the INN
        // together.
        assertEquals(listOf("registered", orgInn), listOf(connection.status, connection.inn))
    }

    /**
     * The certificate acknowledgement, signed with the token. The app asks for it after sign-in when the CA waits for
     * the signed acknowledgement of an application and the device holds an active cloud-key certificate (its
     * context's intro lock); a waybill then leads to it.
     */
    @Test
    fun certificateAcknowledgementIsSignedWithTheToken() {
        val phone = "9003000006"
        // The user, a paid plan, a waybill and an application waiting for the signed
        // acknowledgement are all seeded under one lock before the app starts.
        val application = synchronized(backend.store) {
            backend.store.users[phone] = User(phone, "+7$phone", backend.iso()).apply { name = "Петров Пётр Петрович" }
            backend.pay("+7$phone", "start")
            backend.deliver("+7$phone", mapOf("number" to "ЭТрН-000302", "senderName" to "ООО «Отправитель»"))
            val request = mapOf("surname" to "Петров", "name" to "Пётр", "patronymic" to "Петрович", "inn" to CcidTokenDevice.INN, "snils" to "11223344595")
            // The id is 1000 plus backend.store.next(); the application is stored under that id.
            CertApplication(1000L + backend.store.next(), phone, request, backend.iso()).apply {
                status = "waiting_signed_acquaintance"
                backend.store.applications[id] = this
            }
        }
        ShadowSystemClock.setNetworkTimeAvailable(false)
        val cloudKey = CloudKeyServer().start(cloudKeyPort)
        // Keeps every SDK activity launched during the test so the finally block can pause, stop
        // and destroy each one.
        val sdkScreens = mutableListOf<ActivityController<out Activity>>()
        try {
            // this.app is set before launch so the base class holds the running app.
            val app = RunningApp(phone).also { this.app = it }.launch()
            // The device's cloud key with its certificate: the SDK user registers and the service issues one.
            val gateway = ApplicationProvider.getApplicationContext<TrnApplication>().cryptoKeySdkGateway as RealCryptoKeySdkGateway
            // Runs the suspend call on Dispatchers.IO and, for up to 60 seconds, keeps idling the
            // app and launching any SDK activity it asked for, since the call may wait on those
            // screens. getCompleted then returns the result; it throws if the call failed or had
            // not finished within the minute.
            fun <T> sdk(call: suspend () -> T): T = CoroutineScope(Dispatchers.IO).async { call() }.also { r ->
                val end = System.currentTimeMillis() + 60_000
                while (!r.isCompleted && System.currentTimeMillis() < end) {
                    app.idle()
                    // The SDK opens its screens with startActivity, which the host only records.
                    shadowOf(app.activity).nextStartedActivity?.takeIf { it.component?.className.orEmpty().startsWith("ru.cytatix.") }?.let {
                        // Builds the recorded activity from its class name with the same intent
                        // and runs it through setup so its lifecycle starts.
                        sdkScreens += Robolectric.buildActivity(Class.forName(it.component!!.className).asSubclass(Activity::class.java), it).setup()
                    }
                }
            }.let { @OptIn(ExperimentalCoroutinesApi::class) it.getCompleted() }
            // Polls every 10 ms until the gateway is initialised, because the calls below need it.
            sdk { while (!gateway.initialized) delay(10) }
            // getOrThrow turns a failed Result into a test failure.
            sdk { gateway.createUserOpen(app.activity, "+7$phone", "driver", "Петров Пётр Петрович", cloudKey.url(), "phone") }.getOrThrow()
            sdk { gateway.createCertificateRequest("Петров Пётр Петрович") }.getOrThrow()
            // Sign-in comes after the certificate request, so the check the app makes after
            // sign-in already finds an active cloud-key certificate.
            app.signIn().waitFor("Здравствуйте")

            val token = CcidTokenDevice()
            plugInToken(token, granted = true)
            // The waybill leads to the acknowledgement through "Оформить подпись".
            app.click("Документы").waitFor("ЭТрН-000302").click("ЭТрН-000302").waitFor("Оформить подпись").click("Оформить подпись")
            app.waitFor("Подписать ключом с флешки", seconds = 60)
            app.click("Подписать ключом с флешки").waitFor("Петров Пётр Петрович", seconds = 60)
            app.type(CcidTokenDevice.PIN).click("Подписать").waitFor("Подпись готова к работе", seconds = 60)
            // The CA took the signed acknowledgement and issued the certificate; the token's card made the signature.
            assertEquals("success", synchronized(backend.store) { application.status })
            // A command APDU carries CLA, INS, P1 and P2 in its first four bytes, so this test
            // looks for a command longer than a bare header whose INS and P1 have the checked
            // values.
            assertTrue(token.apdus.any { it.size > 4 && it[1] == 0x2A.toByte() && it[2] == 0x9E.toByte() })
        } finally {
            // The finally block runs even when an assertion fails, so the SDK activities and the
            // cloud-key server never outlive the test.
            sdkScreens.forEach { it.pause().stop().destroy() }
            cloudKey.stop()
        }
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
        // ukepQr(0) opens the QR screen for application id 0, which the next wait finds as "ID:
        // 0".
        val app = signedIn("9003000003").open(OnboardingRoutes.ukepQr(0))
        app.waitFor("Заявка создана").waitFor("ID: 0")
        assertTrue(app.shows("QR для КриптоКлюч"))
        // After the signature the issue steps run on to the review of the certificate's data.
        app.click("Подписал в КриптоКлюч").waitFor("Проверьте данные перед установкой", seconds = 30)
    }

    /** A new user who heads an organisation the service knows (found by its INN) reaches the onboarding's signature step. */
    private fun companyHeadAtTheSignatureStep(phone: String, orgInn: String = CcidTokenDevice.ORG_INN): RunningApp {
        // Seeds an organisation user that the INN lookup can find. For example, INN 7707083893
        // gives the key org7707083893 and the phone +7900309 followed by 3893.
        synchronized(backend.store) {
            backend.store.users["org$orgInn"] = User("org$orgInn", "+7900309" + orgInn.takeLast(4), backend.iso()).apply {
                inn = orgInn; company = "ООО Ромашка Логистик"; name = "Петров Пётр Петрович"
            }
        }
        val app = signedIn(phone)
        // Typing the INN triggers the organisation lookup, and the appearance of its head's name
        // shows that the lookup succeeded.
        app.click("Руковожу компанией").waitFor("Реквизиты организации").type(orgInn)
        // The caller gets the app already waiting on step 2 of 4.
        return app.waitFor("Петров Пётр Петрович").click("Далее").waitFor("Шаг 2 из 4 · Подпись")
    }
}
