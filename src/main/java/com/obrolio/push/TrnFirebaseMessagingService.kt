package com.obrolio.push

import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Обработчик сообщений Firebase Cloud Messaging.
 * @AndroidEntryPoint — т.к. используем @Inject для зависимостей (PushTokenManager), Hilt провайдит их в сервис.
 * Переопределяем onMessageReceived (прилетело сообщение) и onNewToken (получили/обновили токен).
 */
@AndroidEntryPoint
class TrnFirebaseMessagingService : Hilt_TrnFirebaseMessagingService() {

    /** Регистрирует токен устройства. */
    @Inject
    lateinit var pushTokenManager: PushTokenManager

    /**
     * Вызывается, когда пришло сообщение (с полем notification или только data).
     * Уведомление показываем сами через PushDisplay.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        // Data-only messages have no notification part, so title and body then come from the data
        // map, and a missing key falls back to the fixed text.
        val notification = message.notification
        // Заголовок: из notification.title или из data["title"], иначе заглушка
        var title = notification?.title ?: message.data["title"] ?: "Новый документ"
        // Текст: аналогично из notification.body или data["body"]
        var body = notification?.body ?: message.data["body"] ?: "Требуется ваше действие"
        // kind and entity_id are null when the data map lacks those keys, and they are passed on
        // as null.
        PushDisplay.show(
            this,
            title,
            body,
            message.data["kind"],
            message.data["entity_id"],
            message.messageId
        )
    }

    /**
     * Вызывается при первом получении токена устройства или при его обновлении.
     * Передаём токен в PushTokenManager.
     */
    override fun onNewToken(token: String) {
        // No provider is passed here, unlike the RuStore service, which passes "rustore".
        pushTokenManager.register(token)
    }
}
