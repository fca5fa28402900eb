/*
 * Posts a push message as a notification in the documents channel. Tapping it brings MainActivity
 * forward with the message's entity id and kind as extras. The hash of messageId serves as both
 * the PendingIntent request code and the notification id.
 */
package com.obrolio.push

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.obrolio.MainActivity
import com.obrolio.R

/**
 * Показ push-уведомления.
 *
 * Показываем готовый заголовок и текст, а в намерение для тапа передаём
 * `entity_id`/`kind`.
 */
object PushDisplay {

    const val EXTRA_ENTITY_ID = "entity_id"
    const val EXTRA_KIND = "kind"

    fun show(
        context: Context,
        title: String,
        body: String,
        kind: String?,
        entityId: String?,
        messageId: String?,
    ) {
        NotificationChannels.ensure(context)

        // Показываем только при выданном разрешении.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED
        ) return

        val intent = Intent(context, MainActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP hands the tap to an existing MainActivity instead of
            // stacking a new one; NEW_TASK allows starting from a non-activity context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            entityId?.let { putExtra(EXTRA_ENTITY_ID, it) }
            kind?.let { putExtra(EXTRA_KIND, it) }
        }
        val pending = PendingIntent.getActivity(
            context,
            messageId?.hashCode() ?: 0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        val notification = NotificationCompat.Builder(context, NotificationChannels.DOCUMENTS)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(pending)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()

        // Идентификатор уведомления — хеш messageId.
        val id = messageId?.hashCode() ?: 0
        NotificationManagerCompat.from(context).notify(id, notification)
    }
}
