/*
 * Drives onboarding end to end on the running app. A new user takes the company-owner path, and
 * the INN lookup fills the organisation from another user seeded in the backend store. The
 * signature and operator steps are skipped, and the user lands on main. The operator hub is then
 * opened on the live controller, and its device-code sign-in is confirmed by calling the backend
 * directly. A second case checks that the company-driver path stops at the invitation wait. Store
 * reads and writes are always made while synchronized on the store.
 */
package com.obrolio.feature.onboarding

import backend.User
import com.obrolio.feature.onboarding.navigation.EdoConnectRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Onboarding as a new user meets it after sign-in (RootViewModel resolves "onboarding"), then EDO connection from main. */
@RunWith(RobolectricTestRunner::class)
internal class OnboardingFlowTest : RunningAppTest() {
    @Test
    fun companyProfileSkipsSignatureAndEdoToMainThenEdoConnectSignsInToKontur() {
        // An organisation the service knows (another user's company), found by its INN.
        synchronized(backend.store) {
            // The seeded user's INN is the one typed on the form, so the lookup finds this company
            // and its head.
            backend.store.users["org"] = User("org", "+79001009999", backend.iso()).apply {
                inn = "7707083893"; company = "ООО Ромашка Логистик"; name = "Петров Пётр Петрович"
            }
        }
        val app = signedIn("9001000001")
        app.click("Руковожу компанией").waitFor("Реквизиты организации").type("7707083893")
        // The search fills the company and its head as the signer.
        app.waitFor("Найдено в ЕГРЮЛ").waitFor("Петров Пётр Петрович")
        app.click("Далее").waitFor("Шаг 2 из 4 · Подпись")
        // By the time step 2 shows, the chosen company and signer are saved on the signed-in user.
        val me = synchronized(backend.store) { backend.store.userByPhone("+79001000001")!! }
        assertEquals("7707083893", me.inn)
        assertEquals("ООО Ромашка Логистик", me.company)
        assertEquals("Петров Пётр Петрович", me.name)

        app.click("Пропустить (выпущу позже)").waitFor("Шаг 3 из 4 · Операторы").waitFor("Контур.Диадок")
        app.click("Пропустить (подключу позже)").waitFor("Всё готово!")
        app.click("Начать работу").waitFor("Здравствуйте!")
        // The text list is the assertion message, so a failure shows what was on screen.
        assertTrue(app.texts().toString(), "ООО Ромашка Логистик" in app.texts())

        // MainActivity's EDO entry: the hub lists the operators; without the head's signature none can be connected yet.
        app.open(EdoConnectRoutes.Graph).waitFor("Операторы ЭДО").waitFor("Контур.Диадок")
        assertTrue(app.shows("СберКорус") && app.shows("Подпись руководителя не подключена"))
        // Kontur sign-in: the app shows the service's code; once it is confirmed at Kontur, the app goes back to the hub.
        app.click("Кабинет уже есть — войти через Контур.ID").waitFor("Войдите по коду Контур.ID")
        // Exactly one device-code session must exist, and single fails otherwise; its user code is
        // the one the app must show.
        val code = synchronized(backend.store) { backend.store.kontur.values.single().userCode }
        app.waitFor(code)
        // Requesting the device URL with that code confirms the session at the backend, as a user
        // would in a browser.
        java.net.URL("${backend.url}edo/kontur/device?user_code=$code").readText()
        // Gives the app up to 30 idle rounds to notice the confirmation and leave the code screen;
        // the assertion below checks that it did.
        repeat(30) { if (app.shows("Войдите по коду Контур.ID")) app.idle() }
        assertTrue(app.texts().toString(), !app.shows("Войдите по коду Контур.ID") && app.shows("Операторы ЭДО"))
        // The hub opened again lists the organisation's Kontur box.
        app.open(EdoConnectRoutes.Graph).waitFor("Ящик: 2BM-7707083893")
    }

    @Test
    fun companyDriverWaitsForTheInvitation() {
        val app = signedIn("9001000002")
        app.click("Работаю водителем в компании").waitFor("Аккаунт водителю создаёт организация")
        assertTrue(app.shows("Проверить приглашение"))
    }
}
