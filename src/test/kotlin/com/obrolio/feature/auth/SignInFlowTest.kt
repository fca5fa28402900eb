/*
 * Drives the whole app through sign-in against the shared local backend, which is started once for
 * the class and stopped after all its tests. The first test signs in a driver the backend already
 * knows. It then relaunches the activity to check that the PIN lock refuses a wrong PIN and
 * accepts the one set at sign-in. The second test walks the phone and code screens by hand. It
 * covers the wrong-code message, a repeated code request that sends no new SMS, and the mismatch
 * error when the confirming PIN differs.
 */
package com.obrolio.feature.auth

import backend.User
import com.obrolio.feature.main.RunningApp
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-in through the running app: welcome, phone, SMS code, PIN create/confirm, biometry offer, success, unlock. */
@RunWith(RobolectricTestRunner::class)
class SignInFlowTest {
    private lateinit var app: RunningApp

    @After
    fun stop() = app.stop()

    companion object {
        @BeforeClass @JvmStatic
        fun backend() = RunningApp.startBackend()

        @AfterClass @JvmStatic
        fun stopBackend() = RunningApp.stopBackend()
    }

    @Test
    fun knownDriverSignsInToMainAndUnlocksWithPinOnTheNextStart() {
        app = RunningApp("9160000001")
        // The user is stored before sign-in, so the greeting can show the stored name.
        app.backend.store.users["u1"] = User("u1", "+7${app.phone}", app.backend.iso()).apply { name = "Иванов Иван Иванович" }
        app.launch().signIn().waitFor("Здравствуйте, Иван")

        // A second launch ends the first activity but keeps the session, so the app asks for the
        // PIN instead of showing the welcome screen.
        app.launch().waitFor("Введите ПИН-код")
        "9999".forEach { app.click(it.toString()) }
        app.waitFor("Неверный ПИН-код")
        "1234".forEach { app.click(it.toString()) }
        app.waitFor("Здравствуйте, Иван")
    }

    @Test
    fun wrongCodeAndMismatchedPinAreShownAndARepeatedRequestReusesTheLiveCode() {
        app = RunningApp("9160000002")
        app.launch().waitFor("Войти").click("Войти").waitFor("Получить код")
        // A number pasted with its country code is the same number.
        app.type("+7${app.phone}").click("Я даю согласие на обработку моих персональных данных АО «Пример Сервис»")
        app.click("Получить код").waitFor("Введите код")
        val code = app.codes.single()
        // Picks a code that is sure to differ from the one sent.
        app.type(if (code == "000000") "111111" else "000000").click("Подтвердить")
        app.waitFor("Неверный код. Проверьте SMS и введите ещё раз")

        // Within the resend limit the stand-in refuses a new code; the live one is reused without an error.
        app.click("Изменить номер").waitFor("Получить код").click("Получить код").waitFor("Введите код")
        // Still only one SMS was logged for this phone, and no rate-limit message is on screen.
        assertTrue(app.codes.size == 1)
        assertFalse(app.texts().any { "Слишком часто" in it })

        app.type(code).click("Подтвердить").waitFor("Создайте ПИН-код")
        "1234".forEach { app.click(it.toString()) }
        app.waitFor("Повторите ПИН-код")
        "4321".forEach { app.click(it.toString()) }
        app.waitFor("ПИН-коды не совпадают")
    }
}
