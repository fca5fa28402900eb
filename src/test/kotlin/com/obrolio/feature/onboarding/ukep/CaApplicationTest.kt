package com.obrolio.feature.onboarding.ukep

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.pay
import com.obrolio.feature.main.RunningApp
import com.obrolio.feature.onboarding.navigation.UkepIssueRoutes
import com.obrolio.feature.onboarding.RunningAppTest
import com.obrolio.feature.onboarding.open
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The certificate application filled in with its scans, its statement, then an office visit booked. */
@RunWith(RobolectricTestRunner::class)
internal class CaApplicationTest : RunningAppTest() {
    @Test
    fun completedFormWithScansGivesTheStatementAndAnOfficeSlotIsBooked() {
        val app = signedIn("9004000001")
        backend.pay("+79004000001", "ukep")
        app.open(UkepIssueRoutes.CaForm).waitFor("Заявление на выпуск подписи")
        mapOf(
            "Фамилия *" to "Иванов", "Имя *" to "Иван", "СНИЛС *" to "11223344595", "ИНН физ. лица *" to "500100732259",
            "Email *" to "ivan@example.ru", "Телефон *" to "9001234567", "Серия *" to "4510", "Номер *" to "123456",
            "Кем выдан *" to "ГУ МВД России по г. Москве", "Дата выдачи *" to "01022015", "Код подразделения *" to "770001",
            "Дата рождения *" to "03041985", "Индекс *" to "109316", "Регион (код) *" to "77",
            "Населённый пункт *" to "г. Москва", "Улица *" to "ул. Новая",
        ).forEach { (label, value) -> app.fill(label, value) }

        // Passport and SNILS photos come from the gallery picker, one slot after the other.
        val photo = File.createTempFile("scan", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3)) }
        repeat(2) {
            app.click("Галерея")
            val picker = shadowOf(app.activity).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.action)
            shadowOf(app.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            app.idle()
        }
        app.click("Продолжить к заявлению").waitFor("Заявление готово", seconds = 30)
        val application = synchronized(backend.store) { backend.store.applications.values.single() }
        assertEquals("11223344595", application.request["snils"])
        // The stored scans went on to the application.
        assertEquals(setOf(20, 21), application.files.keys.intersect(setOf(20, 21)))

        app.click("Выбрать офис").waitFor("Где получить подпись").waitFor("ул. Примерная, д. 1").click("ул. Примерная, д. 1")
        app.waitFor("Записаться")
        app.click(app.texts().first { Regex("\\d\\d:\\d\\d").matches(it) }).click("Записаться")
        app.waitFor("Я в офисе — получить подпись")
        assertNotNull(application.slot)
    }

    /** Types [value] into the text field that follows the label [label] on screen. */
    private fun RunningApp.fill(label: String, value: String) {
        fun SemanticsNode.walk(): List<SemanticsNode> = listOf(this) + children.flatMap { it.walk() }
        val all = windows().last().first().walk()
        val at = all.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        check(at >= 0) { "no label «$label»" }
        val field = all.drop(at).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }
}
