package com.obrolio.feature.onboarding.ukep

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import backend.pay
import cloudkey.CloudKeyServer
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.obrolio.MainActivity
import com.obrolio.feature.main.RunningApp
import com.obrolio.feature.onboarding.forgetTokenBridge
import com.obrolio.feature.onboarding.navigation.OnboardingRoutes
import com.obrolio.feature.onboarding.RunningAppTest
import com.obrolio.feature.onboarding.open
import com.obrolio.feature.onboarding.pointAppAtCloudKey
import com.obrolio.feature.onboarding.shows
import com.obrolio.feature.onboarding.ukep.common.QrInitDecoder
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Base64
import javax.imageio.ImageIO
import nativewrapper.WrapperLibrary
import org.bouncycastle.cms.CMSSignedData
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowSystemClock
import ru.cytatix.ckey.sdk.v1.KeysManagerNonQual
import ru.cytatix.ckey.sdk.v1.R
import ru.cytatix.ckey.sdk.v1.UsersManager
import ru.cytatix.ckey.sdk.v1.ViewCkeyPINLayout

/**
 * The certificate application filled in with its scans, its statement, an office visit booked, then at the office the
 * photo of the operator's QR code binds the device at the cloud-key service stand-in, which issues the certificate for
 * a key of the device's own; a waybill is then signed with that key.
 */
@RunWith(RobolectricTestRunner::class)
internal class CaApplicationTest : RunningAppTest() {
    companion object {
        private const val SDK_PIN = "482915"
        private lateinit var cloudKey: CloudKeyServer
        private var cloudKeyPort = 0

        /** Before the app: its component reads trn.cryptokeyUrl as TrnApplication starts. */
        @BeforeClass @JvmStatic
        fun pointAtCloudKey() {
            // An earlier app start in this JVM left the token bridge's process-wide context set; this one is fresh.
            forgetTokenBridge()
            cloudKeyPort = pointAppAtCloudKey()
        }

        @AfterClass @JvmStatic
        fun clearCloudKey() {
            System.clearProperty("trn.cryptokeyUrl")
        }
    }

    /**
     * The service on the app's port, with the test's security providers; the SDK signs with the host's clock. The
     * spinners of the issue would keep the host's looper busy for ever: animations off, as on a test device.
     */
    @Before
    fun startCloudKey() {
        ShadowSystemClock.setNetworkTimeAvailable(false)
        val context = ApplicationProvider.getApplicationContext<Application>()
        Settings.Global.putFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // A phone without enrolled biometrics: the SDK keeps the PIN alone.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        cloudKey = CloudKeyServer().start(cloudKeyPort)
        // FileProvider keeps the roots it read under an earlier test's data folder; each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    override fun end() {
        super.end()
        cloudKey.stop()
        forgetTokenBridge()
    }

    @Test
    fun completedFormGivesTheStatementAndAnOfficeSlotWhereTheOperatorsQrGivesTheCertificateThatSignsAWaybill() {
        val app = signedIn("9004000001")
        backend.pay("+79004000001", "ukep")
        app.open(OnboardingRoutes.CaForm).waitFor("Заявление на выпуск подписи")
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
        // The passport retaken with the camera; while the camera app is open, the system recreates the app's screen.
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.CAMERA)
        app.click("Переснять").waitFor("Камера").click("Камера")
        val retake = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, retake.intent.action)
        val retaken = byteArrayOf(-1, -40, -1, -32, 4, 5, 6)
        @Suppress("DEPRECATION") val retakeOutput = retake.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        app.activity.contentResolver.openOutputStream(retakeOutput)!!.use { it.write(retaken) }
        app.recreate()
        shadowOf(app.activity).callOnActivityResult(retake.requestCode, Activity.RESULT_OK, Intent())
        app.idle()
        // Not granted for good: the office's scanner asks for the camera below.
        shadowOf(app.activity.application).denyPermissions(Manifest.permission.CAMERA)
        app.click("Продолжить к заявлению").waitFor("Заявление готово", seconds = 30)
        val application = synchronized(backend.store) { backend.store.applications.values.single() }
        assertEquals("11223344595", application.request["snils"])
        // The stored scans went on to the application; the passport is the retaken photo.
        assertEquals(setOf(20, 21), application.files.keys.intersect(setOf(20, 21)))
        assertArrayEquals(retaken, Base64.getDecoder().decode(application.files.getValue(20).first))

        app.click("Выбрать офис").waitFor("Где получить подпись").waitFor("ул. Примерная, д. 1").click("ул. Примерная, д. 1")
        app.waitFor("Записаться")
        app.click(app.texts().first { Regex("\\d\\d:\\d\\d").matches(it) }).click("Записаться")
        app.waitFor("Я в офисе — получить подпись")
        assertNotNull(application.slot)

        // At the office: the scanner asks for the camera, then «Пропустить» takes a photo instead.
        app.click("Я в офисе — получить подпись")
        val ask = shadowOf(app.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), ask.requestedPermissions.toList())
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.CAMERA)
        app.activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        app.idle()
        app.waitFor("Пропустить").click("Пропустить")
        val camera = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val qr = app.photographOperatorQr(camera)

        // The SDK's registration screen asks for a new PIN twice; the device is then active at the service.
        app.withSdkScreens("Ждём заявку на сертификат")
        val uid = JSONObject(qr).getJSONObject("data").getString("uid")
        assertEquals("Active", cloudKey.devices().single { it.uid == uid }.state)
        // The operator opens the certificate request; the device signs it, the CA issues, the app installs.
        cloudKey.requestCertificate(uid, "Иванов Иван")
        app.withSdkScreens("Ваш сертификат")
        app.waitFor("Действителен")
        assertTrue(app.texts().toString(), app.shows("Иванов Иван"))

        // Paid, the driver signs a delivered waybill with it: the SDK's operation screen, the key on the device.
        backend.markPaid("+79004000001", "start")
        val waybill = backend.deliverDocument("+79004000001", mapOf("number" to "ЭТрН-000401", "senderName" to "ООО «Отправитель»"))
        app.click("К накладным").waitFor("Всё готово!").click("Начать работу")
        app.waitFor("Документы").click("Документы").waitFor("ЭТрН-000401").click("ЭТрН-000401")
        app.waitFor("Всё равно подписать").click("Всё равно подписать")
        val operation = app.sdkScreen { it.findViewById<View>(R.id.ckey_button_confirm_operation)?.isShown == true }
        operation.findViewById<View>(R.id.ckey_button_confirm_operation).performClick()
        app.untilSdk("the signed waybill") { synchronized(backend.store) { backend.store.documents.getValue(waybill).status == "signed" } }
        app.waitFor("Подписан")
        // The signature the backend keeps is the device's, under the certificate installed in the user's container.
        val signature = synchronized(backend.store) { backend.store.documents.getValue(waybill).files.values.single { it.kind == "signature" }.bytes }
        val signer = CMSSignedData(signature).run { certificates.getMatches(null).single { signerInfos.signers.single().sid.match(it) } }
        val key = KeysManagerNonQual.getKeysForUser(UsersManager.listStorage().single()).single()
        assertArrayEquals(WrapperLibrary.storeCertificate(key.containerName), signer.encoded)
    }

    @Test
    fun screenRecreatedWhileTheIssuePollsGetsTheSdksSigningScreenAndTheCertificate() {
        val app = signedIn("9004000002")
        app.open(OnboardingRoutes.caApplication("г. Москва", "ул. Примерная, д. 1", withIssue = true))
        // The office's scanner asks for the camera, then «Пропустить» takes a photo of the operator's QR code.
        app.waitFor("Отсканировать QR в офисе").click("Отсканировать QR в офисе")
        val ask = shadowOf(app.activity).lastRequestedPermission
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.CAMERA)
        app.activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        app.idle()
        app.waitFor("Пропустить").click("Пропустить")
        val qr = app.photographOperatorQr(shadowOf(app.activity).nextStartedActivityForResult)
        app.withSdkScreens("Ждём заявку на сертификат")

        // While the issue polls for the request, the system recreates the screen; the SDK's signing screen then
        // opens from the new one, and the certificate is issued and installed.
        val starters = mutableListOf<Context>()
        val monitor = object : Instrumentation.ActivityMonitor() {
            override fun onStartActivity(who: Context, intent: Intent, options: Bundle): Instrumentation.ActivityResult? {
                if (intent.component?.className?.startsWith("ru.cytatix.") == true) starters += who
                return null
            }
        }
        InstrumentationRegistry.getInstrumentation().addMonitor(monitor)
        try {
            app.recreate()
            cloudKey.requestCertificate(JSONObject(qr).getJSONObject("data").getString("uid"), "Петров Пётр")
            app.withSdkScreens("Ваш сертификат")
        } finally {
            InstrumentationRegistry.getInstrumentation().removeMonitor(monitor)
        }
        app.waitFor("Действителен")
        assertEquals(listOf(app.activity), starters.filterIsInstance<MainActivity>().distinct())
    }

    /**
     * The camera app writes its photo (the QR code the operator shows) into the app's file; returns the code.
     * ZXing misses a few of its own synthetic codes (no fault of the app): the operator shows another one then.
     */
    private fun RunningApp.photographOperatorQr(camera: ShadowActivity.IntentForResult): String {
        val (qr, shot) = generateSequence { cloudKey.initQr(null) }.take(5).map { it to qrPhoto(it) }
            .first { (qr, shot) -> QrInitDecoder.decodeImage(shot) == qr }
        @Suppress("DEPRECATION") val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        activity.contentResolver.openOutputStream(output)!!.use { it.write(shot) }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        return qr
    }

    /** A photo of [text] as a QR code: large, black on white, with its quiet zone. */
    private fun qrPhoto(text: String): ByteArray {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 1000, 1000)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix.get(x, y)) 0 else 0xFFFFFF)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private val sdkScreens = mutableListOf<Activity>()

    /** Waits for [text] on the app's screen while the SDK's screens run (see [untilSdk]). */
    private fun RunningApp.withSdkScreens(text: String): RunningApp = apply { untilSdk("«$text»") { shows(text) } }

    /** Waits for an SDK screen that [shown] accepts. */
    private fun RunningApp.sdkScreen(shown: (Activity) -> Boolean): Activity {
        untilSdk("the SDK's screen") { sdkScreens.any { !it.isFinishing && shown(it) } }
        return sdkScreens.last { !it.isFinishing && shown(it) }
    }

    /**
     * Lets the app run until [done]. Meanwhile the SDK's screens, which the host only records as started, are opened,
     * and where one asks for a new PIN it is typed on the SDK's keyboard, a digit a round.
     */
    private fun RunningApp.untilSdk(what: String, seconds: Int = 90, done: () -> Boolean) {
        repeat(seconds * 4) {
            if (done()) return
            val intent = shadowOf(activity).nextStartedActivity
            intent?.component?.className?.takeIf { it.startsWith("ru.cytatix.") }?.let { screen ->
                sdkScreens += Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity::class.java), intent).setup().get()
            }
            sdkScreens.filterNot { it.isFinishing }.forEach { screen ->
                val dots = screen.findViewById<ViewCkeyPINLayout>(R.id.ckey_layout_password_enter_dots)
                if (dots?.isShown == true && dots.pin.length < SDK_PIN.length) {
                    assertEquals("PIN length", SDK_PIN.length, dots.childCount)
                    screen.findViewById<View>(digits[SDK_PIN[dots.pin.length] - '0']).performClick()
                }
            }
            idle()
        }
        throw AssertionError("$what not shown; on screen: ${texts()}")
    }

    private val digits = listOf(R.id.ckey_label_keyboard_digit_0, R.id.ckey_label_keyboard_digit_1, R.id.ckey_label_keyboard_digit_2,
        R.id.ckey_label_keyboard_digit_3, R.id.ckey_label_keyboard_digit_4, R.id.ckey_label_keyboard_digit_5,
        R.id.ckey_label_keyboard_digit_6, R.id.ckey_label_keyboard_digit_7, R.id.ckey_label_keyboard_digit_8,
        R.id.ckey_label_keyboard_digit_9)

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
