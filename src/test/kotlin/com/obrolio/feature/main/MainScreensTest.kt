/*
 * Covers the signed-in app screen by screen. The screens are tab navigation, a document's file
 * download and refusal, the archive, notifications, the trip QR, sending an MCHD link, FAQ,
 * payment, the support chat and logout. Each test takes a new driver phone from the companion
 * counter and signs in before it runs. deliver seeds a document for that driver in the shared
 * backend and returns its id. Tests then change that document directly in the store to set its
 * status or attach files. unlockAgain relaunches the activity for checks that depend on what the
 * main screen reads when it starts.
 */
package com.obrolio.feature.main

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import backend.DocFile
import backend.Notice
import backend.User
import backend.deliver
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main part of the running app, signed in as a driver the backend stand-in knows. */
@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
    /**
     * One number per test instance keeps each test's user apart in the shared store.
     */
    private val app = RunningApp("916%07d".format(next++))
    private val context: Context = ApplicationProvider.getApplicationContext()

    companion object {
        private var next = 100

        @BeforeClass @JvmStatic
        fun backend() = RunningApp.startBackend()

        @AfterClass @JvmStatic
        fun stopBackend() = RunningApp.stopBackend()
    }

    @Before
    fun signIn() {
        app.backend.store.users[app.phone] = User(app.phone, "+7${app.phone}", app.backend.iso()).apply {
            name = "Иванов Иван Иванович"
            company = "ООО «Перевозчик»"
            inn = "7700000000"
        }
        app.launch().signIn().waitFor("Здравствуйте, Иван")
    }

    @After
    fun stop() = app.stop()

    private fun deliver(number: String): String = app.backend.deliver(
        "+7${app.phone}",
        mapOf("number" to number, "senderName" to "ООО «Отправитель»", "receiverName" to "ООО «Ромашка»",
            "unloadingAddress" to "г. Казань, ул. Баумана, 1"),
    )

    @Test
    fun mainRootOpensEveryTab() {
        app.click("Документы").waitFor("Дела")
        app.click("Профиль").waitFor("ИНН 7700000000")
        app.click("Статистика").waitFor("Подписано").click("Настройки").waitFor("Выйти из аккаунта")
        app.click("Главная").waitFor("Здравствуйте, Иван")
    }

    @Test
    fun documentOpensFromTheListDownloadsItsFileAndIsRefused() {
        val id = deliver("ЭТрН-000101")
        // Adds a four-byte PDF with id f1 to the stored document, so the detail screen lists a
        // file to download.
        app.backend.store.documents.getValue(id).files["f1"] = DocFile("f1", "pdf", "nakladnaya.pdf", "application/pdf", ByteArray(4))
        app.click("Документы").waitFor("Казань, ул. Баумана, 1").click("Казань, ул. Баумана, 1").waitFor("ООО «Отправитель»")

        app.click("nakladnaya.pdf")
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The download goes through the system DownloadManager. Its first recorded request must
        // point at this document's file f1.
        assertTrue(shadowOf(shadowOf(dm).getRequest(0)).uri.toString().endsWith("documents/$id/files/f1"))

        app.click("Отклонить").waitFor("Причина отказа").type("Груз повреждён").click("Отклонить").waitFor("Отклонён")
        // The refusal with its reason reaches the server, which marks the document refused.
        assertEquals("refused", app.backend.store.documents.getValue(id).status)
    }

    @Test
    fun archiveListsSignedDocuments() {
        val id = deliver("ЭТрН-000102")
        // Setting the status to signed in the store is what puts the document in the archive.
        app.backend.store.documents.getValue(id).status = "signed"
        app.click("Архив").waitFor("ЭТрН-000102")
    }

    @Test
    fun notificationTapOpensItsDocument() {
        // The test expects this delivery to leave exactly one unread notice, shown as a badge of
        // 1.
        deliver("ЭТрН-000103")
        // The bell's count is read when the main screen starts: the next start after unlocking shows it.
        unlockAgain().clickHolderOf("1").waitFor("Новая накладная").click("Новая накладная").waitFor("ООО «Отправитель»")
    }

    @Test
    fun homeTripHeroShowsTheTripQr() {
        app.backend.store.documents.getValue(deliver("ЭТрН-000104")).status = "in_progress"
        // The QR opens on a long press, so the long-click action is invoked instead of the plain
        // click.
        unlockAgain().waitFor("Вы в рейсе").click("QR для инспектора", SemanticsActions.OnLongClick)
        app.waitFor("Нажмите в любом месте, чтобы закрыть").waitFor("QR перевозки для инспектора")
    }

    /**
     * Relaunches the activity, enters the default PIN and returns once the home greeting is back.
     */
    private fun unlockAgain(): RunningApp {
        app.launch().waitFor("Введите ПИН-код")
        PIN.forEach { app.click(it.toString()) }
        return app.waitFor("Здравствуйте, Иван")
    }

    @Test
    fun mchdLinkIsSentToAnEmployee() {
        // The list to sign, opened from a notification, replaces the root; the finished flow returns to it.
        app.backend.store.notices += Notice("n-list", app.phone, "system", "Документы ждут подписи", "Откройте список",
            "documents:need_sign", app.backend.iso())
        // The badge shows 1 because this notice is the only one. Its target opens the documents
        // list, which shows the "Дела" text.
        unlockAgain().clickHolderOf("1").waitFor("Документы ждут подписи").click("Документы ждут подписи").waitFor("Дела")
        app.click("Главная").waitFor("МЧД").click("МЧД").waitFor("Выберите подходящий сценарий").click("Отправить сотруднику").waitFor("Отправить ссылку")
        // The name goes into the first text field and the phone into the second, counted within
        // the topmost window that has fields.
        app.type("Петров Пётр", 0).type("9001234567", 1).click("Отправить ссылку").waitFor("Ссылка готова")
        app.click("Готово").waitFor("Здравствуйте, Иван")
    }

    @Test
    fun faqOpensFromTheProfile() {
        app.click("Профиль").waitFor("Помощь и FAQ").click("Помощь и FAQ").waitFor("Частые вопросы")
    }

    @Test
    fun paymentOpensTheCheckoutPage() {
        app.click("Профиль").waitFor("Управление подпиской").click("Управление подпиской").waitFor("Оплатить")
        // The button's label starts with "Оплатить" and may carry more text, so it is matched by
        // prefix.
        app.click(app.texts().first { it.startsWith("Оплатить") })
        app.idle()
        // The checkout page opens outside the app as a VIEW intent, which the shadow records
        // instead of starting.
        val opened = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString!!.startsWith("http"))
    }

    @Test
    fun supportRequestOpensItsThreadWhereTheOperatorAnswers() {
        app.click("Помощь").waitFor("Новое обращение").type("Не приходит накладная").click("Отправить")
        // Sending creates a conversation and opens it, with the sent text in the thread.
        app.waitFor("Консультация").waitFor("Не приходит накладная")
        // The open thread shows an operator's answer from the live event stream.
        app.backend.operatorReply(app.backend.store.conversations.values.last { it.userId == app.phone }.id, "Проверим, ожидайте")
        app.waitFor("Проверим, ожидайте")
    }

    @Test
    fun logoutFromSettingsReturnsToWelcome() {
        app.click("Настройки").waitFor("Выйти из аккаунта").click("Выйти из аккаунта").waitFor("Подписывай ЭТрН")
    }
}
