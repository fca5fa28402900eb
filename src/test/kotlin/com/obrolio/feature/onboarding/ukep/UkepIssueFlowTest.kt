/*
 * Drives the certificate-issue screens of the running app from UkepIssueRoutes entry points: each
 * test signs in a fresh phone, opens a destination and follows the on-screen texts. Results are
 * read from the screen, from backend.store under its lock, and from the intents the activity
 * started.
 */
package com.obrolio.feature.onboarding.ukep

import com.obrolio.feature.onboarding.navigation.UkepIssueRoutes
import com.obrolio.feature.onboarding.navigation.UkepProgressPhase
import com.obrolio.feature.onboarding.RunningAppTest
import com.obrolio.feature.onboarding.open
import com.obrolio.feature.onboarding.shows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Certificate issue as MainActivity opens it ("ukep-issue") for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
internal class UkepIssueFlowTest : RunningAppTest() {
    @Test
    fun hubChoiceOfficesAndPriceGuideLeadToTheApplicationFormWhichHoldsAnIncompleteApplication() {
        // Opens the issue graph directly rather than reaching it through onboarding.
        val app = signedIn("9002000001").open(UkepIssueRoutes.Graph)
        app.waitFor("Выпустить УКЭП через КриптоКлюч").click("Выпустить УКЭП через КриптоКлюч")
        app.waitFor("Как вам удобнее?").click("Подписи ещё нет")
        // CA choice: the service's offices and the price.
        app.waitFor("Получить подпись").waitFor("ул. Примерная")
        assertTrue(app.shows("Выпуск платный: 2500 ₽"))
        // Offices and their slots can be looked at, but booking waits for an application.
        app.click("Записаться в офис").waitFor("Где получить подпись").click("ул. Примерная, д. 1")
        app.waitFor("Запись откроется, когда будет подана заявка на выпуск.")
        // Two back presses, each followed by idle so navigation settles, lead back to the screen
        // that offers "Начать выпуск".
        repeat(2) { app.activity.onBackPressedDispatcher.onBackPressed(); app.idle() }
        app.click("Начать выпуск").waitFor("Как проходит выпуск").click("Продолжить")
        app.waitFor("Заявление на выпуск подписи")
        // The second argument picks the text field by index: 0 for the first field, 1 for the
        // second.
        app.type("Иванов", 0).type("Иван", 1)
        // Without SNILS, passport, address and scans the application does not go on to the statement.
        app.click("Продолжить к заявлению")
        // The form's title is still on screen, so the click did not advance the flow.
        assertTrue(app.texts().toString(), app.shows("Заявление на выпуск подписи"))
        // The form names what is still missing, from the first field left empty on.
        assertTrue(app.texts().toString(), app.shows("СНИЛС заполнен не до конца") && !app.shows("фамилия не заполнена"))
    }

    @Test
    fun certificatePaymentOpensTheServicePaymentPageAndStaysUnpaid() {
        // Opens the payment step directly.
        val app = signedIn("9002000002").open(UkepIssueRoutes.CertPayment)
        app.waitFor("Оплата выпуска").click("Оплатить 2500 ₽")
        // The build carries no payment-SDK keys, so the step pays on the service's page in the browser.
        val invoice = synchronized(backend.store) { backend.store.invoices.values.single() }
        val browser = shadowOf(app.activity).nextStartedActivity
        // The started intent carries the backend's pay URL for that invoice's id.
        assertEquals("${backend.url}pay/${invoice.id}", browser.dataString)
        // Nobody pays: the credit never appears, and after its polls the step offers to pay again.
        app.waitFor("Оплата ещё не подтвердилась", seconds = 150)
        assertTrue(app.shows("Оплатить 2500 ₽"))
        // The status is read from the invoice object taken from the store.
        assertEquals("pending", invoice.status)
    }

    @Test
    fun progressByPhaseOpensReviewThenIssueWhichAsksForTheApplicationAndSuccessLeavesTheFlow() {
        // The Full phase starts the issue steps, which end on the review.
        val app = signedIn("9002000003").open(UkepIssueRoutes.progress(UkepProgressPhase.Full))
        app.waitFor("Выпуск сертификата")
        // The issue steps run, then the review of what the certificate will hold.
        app.waitFor("Проверьте данные перед установкой", seconds = 30)
        assertTrue(app.shows("УЦ «Росэлторг»"))
        // Issue without an application: the app sends the user back to the application form.
        app.click("Подтвердить и установить").waitFor("Нет данных анкеты. Вернитесь и заполните форму.")
        app.click("Исправить данные в анкете").waitFor("Анкета на выпуск УКЭП")
        repeat(2) { app.activity.onBackPressedDispatcher.onBackPressed(); app.idle() }
        // After backing out, the Install phase is opened directly and ends on the certificate
        // screen.
        app.open(UkepIssueRoutes.progress(UkepProgressPhase.Install)).waitFor("Ваш сертификат", seconds = 30)
        // Leaving the flow lands on the role choice.
        app.click("К накладным").waitFor("Кем вы работаете?")
    }
}
