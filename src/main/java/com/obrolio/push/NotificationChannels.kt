/*
 * Sets up the documents notification channel; PushDisplay calls ensure before each notification,
 * so an existing channel is left as it is.
 */
package com.obrolio.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

object NotificationChannels {

    /**
     * Channel id shared with the notification builder; changing it makes a new channel without the
     * user's settings for the old one.
     */
    const val DOCUMENTS = "documents"

    /** Идемпотентно создаёт каналы уведомлений (можно вызывать повторно). */
    fun ensure(context: Context) {
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        if (manager.getNotificationChannel(DOCUMENTS) == null) {
            manager.createNotificationChannel(
                NotificationChannel(
                    DOCUMENTS,
                    "Документы",
                    NotificationManager.IMPORTANCE_HIGH,
                ).apply {
                    description = "Новые документы на подпись и статусы подписания"
                    enableVibration(true)
                }
            )
        }
    }
}
