/*
 * Feeds push messages straight into the Firebase and RuStore messaging services that Robolectric
 * builds, then checks the notification they post through the shadowed NotificationManager.
 * assertTapOpens takes the only notification, compares its title and text, then launches
 * MainActivity with the saved content intent and reads pendingPushTarget. Each test therefore
 * proves both the posted text and where a tap leads. The notification permission is granted before
 * each test, the device keystore is installed once for the class, and the app is stopped after
 * each test.
 */
package com.obrolio.push

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.obrolio.MainActivity
import com.obrolio.TrnApplication
import com.obrolio.installDeviceKeystore
import com.obrolio.stopApp
import com.obrolio.feature.main.notifications.NotificationTarget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import ru.rustore.sdk.pushclient.messaging.model.Notification as RuStoreNotification
import ru.rustore.sdk.pushclient.messaging.model.RemoteMessage as RuStoreMessage

@RunWith(RobolectricTestRunner::class)
@Config(application = TrnApplication::class)
class PushMessagingTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() = installDeviceKeystore()
    }

    @After
    fun stop() = stopApp()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each read returns the notifications posted up to that moment.
     */
    private val shown get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun allowNotifications() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun firebaseMessageIsShownAndItsTapOpensTheDocument() {
        // create() runs the service's onCreate before it receives a message.
        val service = Robolectric.buildService(TrnFirebaseMessagingService::class.java).create().get()
        // The Firebase message carries its title and body in the data map, while the RuStore
        // message below carries them in its notification part; both must end up as the same
        // notification fields.
        service.onMessageReceived(
            RemoteMessage.Builder("trn@fcm.example").setMessageId("fcm-1")
                .setData(mapOf("title" to "Новый документ", "body" to "ТТН №7", "kind" to "document_received", "entity_id" to "d-7"))
                .build(),
        )
        assertTapOpens("Новый документ", "ТТН №7", NotificationTarget.Document("d-7"))
    }

    @Test
    fun ruStoreMessageIsShownAndItsTapOpensTheSupportThread() {
        val service = Robolectric.buildService(TrnRuStoreMessagingService::class.java).create().get()
        service.onMessageReceived(
            RuStoreMessage("rs-1", mapOf("kind" to "support_message", "entity_id" to "c-3"), RuStoreNotification("Поддержка", "Ответ готов")),
        )
        assertTapOpens("Поддержка", "Ответ готов", NotificationTarget.Support("c-3"))
    }

    @Test
    fun dataWithoutTextFallsBackAndNothingIsShownWithoutPermission() {
        val service = Robolectric.buildService(TrnRuStoreMessagingService::class.java).create().get()
        // The message has only a kind and no text, so the service falls back to its default title
        // and text.
        service.onMessageReceived(RuStoreMessage("rs-2", mapOf("kind" to "mcd_revoked")))
        // single also proves that exactly one notification was posted.
        val n = shown.single()
        assertEquals("Новый документ", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Требуется ваше действие", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // After the permission is revoked, a message with text must post nothing new.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service.onMessageReceived(RuStoreMessage("rs-3", mapOf("title" to "T", "body" to "B")))
        // The check goes by title, because the first notification is still in the list.
        assertTrue(shown.none { it.extras.getCharSequence(Notification.EXTRA_TITLE) == "T" })
    }

    private fun assertTapOpens(title: String, body: String, target: NotificationTarget) {
        val n = shown.single()
        assertEquals(title, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(body, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the Intent that the PendingIntent wraps.
        val tap = shadowOf(n.contentIntent).savedIntent
        // setup() takes the activity through create, start and resume, so it handles the tap's
        // intent.
        val activity = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        assertEquals(target, activity.pendingPushTarget.value)
    }
}
