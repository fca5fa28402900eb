/*
 * Signs a fresh driver in before each test and checks longer flows against the shared backend
 * store. The MCHD test feeds a power-of-attorney XML in through the system file picker, which
 * Robolectric's shadow intercepts. It then checks the parsed values on screen, the record the
 * backend stores and its later listing. The filter test seeds two deliveries, moves one to
 * in_progress, and expects each status filter to show only its own document. The offline test
 * stops the backend and restarts it on a new address. The deletion test expects the account to
 * survive a wrong PIN and to be gone after the right one.
 */
package com.obrolio.feature.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import backend.User
import backend.deliver
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** MCHD upload from its XML file, the document list's filters and offline state, and the account deletion from settings. */
@RunWith(RobolectricTestRunner::class)
class MainJobsTest {
    /**
     * JUnit makes one instance per test, so next++ gives every test a distinct phone and therefore
     * a separate user in the shared store.
     */
    private val app = RunningApp("917%07d".format(next++))

    companion object {
        private var next = 100

        @BeforeClass @JvmStatic
        fun backend() = RunningApp.startBackend()

        @AfterClass @JvmStatic
        fun stopBackend() = RunningApp.stopBackend()
    }

    @Before
    fun signIn() {
        // The user is keyed by the bare ten-digit phone, the key the deletion test checks after
        // the wrong PIN.
        app.backend.store.users[app.phone] = User(app.phone, "+7${app.phone}", app.backend.iso()).apply {
            name = "Иванов Иван Иванович"; company = "ООО «Перевозчик»"; inn = "7700000000"
        }
        app.launch().signIn().waitFor("Здравствуйте, Иван")
    }

    @After
    fun stop() = app.stop()

    @Test
    fun mchdXmlFromThePickerIsCheckedAndLinkedThenListed() {
        app.waitFor("МЧД").click("МЧД").waitFor("Выберите подходящий сценарий")
        app.click("Мои доверенности — список привязанных МЧД").waitFor("Пока нет привязанных доверенностей")
        // Back from the empty list returns to the scenario choice, where the XML route starts.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitFor("У меня есть XML-файл").click("У меня есть XML-файл").waitFor("Нажмите, чтобы выбрать файл")

        // The temporary file the picker result will point at. The principal's INN in it equals the
        // driver's company INN set in signIn.
        val xml = File.createTempFile("dover", ".xml").apply {
            writeText("""<?xml version="1.0" encoding="UTF-8"?><Доверенность><Документ>
                <СвДов НомДовер="ab12-3456" ДатаВыдДовер="2026-01-10" СрокДейст="2030-01-10"/>
                <СвДоверит><СвРосОрг НаимОрг="ООО «Перевозчик»" ИННЮЛ="7700000000"/></СвДоверит>
                <СвУпПред><СведФизЛ><ФИО Фамилия="Петров" Имя="Пётр" Отчество="Петрович"/></СведФизЛ></СвУпПред>
                <СвПолн><МашПолн НаимПолн="Подписание ЭТрН"/></СвПолн></Документ></Доверенность>""")
        }
        app.click("Нажмите, чтобы выбрать файл")
        // The click started a GET_CONTENT request for a result. The shadow records it instead of
        // opening any picker.
        val picker = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Answering that request with RESULT_OK and a file URI is what delivers the XML to the
        // app.
        shadowOf(app.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(xml)))

        app.waitFor("Проверьте данные").waitFor("Петров Пётр Петрович")
        assertTrue(app.shows("7700000000"))
        // Linking is given 20 rounds of waiting instead of the default 15.
        app.click("Привязать к аккаунту").waitFor("МЧД привязана!", seconds = 20)
        val mcd = app.backend.store.mcds.values.single()
        // Exactly one MCHD exists in the store: it has the XML's number and is owned by the user
        // with this driver's phone.
        assertEquals("ab12-3456" to "+7${app.phone}", mcd.number to app.backend.store.users.getValue(mcd.ownerId!!).phone)

        app.click("В профиль").waitFor("Здравствуйте, Иван")
        app.click("МЧД").waitFor("Мои доверенности — список привязанных МЧД").click("Мои доверенности — список привязанных МЧД")
        app.waitFor("ИНН доверителя: 7700000000")
    }

    @Test
    fun documentFiltersAskTheServiceForTheirStatus() {
        deliver("ЭТрН-000201", "г. Казань, ул. Баумана, 1")
        val travelling = deliver("ЭТрН-000202", "г. Самара, ул. Ленина, 5")
        // The status is changed directly in the backend store, after delivery, so the two
        // documents fall under different filters.
        app.backend.store.documents.getValue(travelling).status = "in_progress"

        app.click("Документы").waitFor("Казань, ул. Баумана, 1")
        assertFalse(app.shows("Самара, ул. Ленина, 5"))
        // The chip's label carries the service's count once that has come.
        app.click(app.texts().first { it.startsWith("В пути") }).waitFor("Самара, ул. Ленина, 5")
        assertFalse(app.shows("Казань, ул. Баумана, 1"))
        app.click("Готово")
        repeat(4) { app.idle() }
        // After the last click and four more idle calls, neither address may be on screen. The
        // failure message lists what is.
        assertFalse(app.texts().toString(), app.shows("Самара, ул. Ленина, 5") || app.shows("Казань, ул. Баумана, 1"))
    }

    @Test
    fun documentListWithoutConnectionShowsTheOfflineState() {
        app.backend.stop()
        try {
            // With the server stopped, the list request fails and the screen must show the offline
            // state rather than documents.
            app.click("Документы").waitFor("Нет соединения")
            assertTrue(app.shows("Проверьте интернет-соединение и попробуйте снова"))
        } finally {
            // The next test's app reads the stand-in's new address when it starts.
            System.setProperty("trn.backendUrl", app.backend.start().url)
        }
    }

    @Test
    fun accountDeletionAsksForThePinThenLeavesToWelcome() {
        app.click("Настройки").waitFor("Удалить аккаунт и данные").click("Удалить аккаунт и данные")
        app.waitFor("Вы действительно хотите удалить аккаунт?").click("Удалить аккаунт").waitFor("Подтвердите удаление")
        "9999".forEach { app.click(it.toString()) }
        app.waitFor("Неверный ПИН-код")
        // A wrong PIN must leave the account on the server.
        assertTrue(app.phone in app.backend.store.users)
        PIN.forEach { app.click(it.toString()) }
        // Deletion ends on the welcome screen, and no stored user keeps this phone.
        app.waitFor("Подписывай ЭТрН")
        assertFalse(app.backend.store.users.values.any { it.phone == "+7${app.phone}" })
    }

    /**
     * Seeds a delivery for this driver's phone with the given number and unloading address, and
     * returns the new document id.
     */
    private fun deliver(number: String, address: String): String = app.backend.deliver(
        "+7${app.phone}", mapOf("number" to number, "senderName" to "ООО «Отправитель»", "receiverName" to "ООО «Ромашка»",
            "unloadingAddress" to address),
    )

    /**
     * Substring match over every text on screen, including field contents and content
     * descriptions.
     */
    private fun RunningApp.shows(text: String) = texts().any { text in it }
}
