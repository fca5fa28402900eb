package com.obrolio.push

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.rustore.sdk.pushclient.messaging.model.RemoteMessage

/**
 * Обработчик push-уведомлений RuStore. Обработчик для FCM — TrnFirebaseMessagingService.
 */
@AndroidEntryPoint
class TrnRuStoreMessagingService : Hilt_TrnRuStoreMessagingService() {

    /** Зависимость для регистрации токена устройства. Hilt подставляет её сюда. */
    @Inject
    lateinit var pushTokenManager: PushTokenManager

    /**
     * Вызывается, когда приходит push-уведомление. Показываем его так же, как для FCM:
     * сначала берём title/body из уведомления RuStore, если нет — из data, иначе — заглушка.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        // Данные сообщения: title, body, kind, entity_id
        val dataAttributes = message.data
        // With no notification part, title and body come only from the data map, the same priority
        // as in the FCM service.
        val notification = message.notification
        // Заголовок уведомления
        val title = notification?.title ?: dataAttributes["title"] ?: "Новый документ"
        // Текст уведомления — то же приоритетное правило.
        val body = notification?.body ?: dataAttributes["body"] ?: "Требуется ваше действие"
        // kind and entity_id are passed through even when absent (null), and the arguments match
        // the FCM service's call.
        PushDisplay.show(
            this,
            title,
            body,
            dataAttributes["kind"],
            dataAttributes["entity_id"],
            message.messageId
        )
    }

    /**
     * Вызывается, когда мы первый раз получаем токен устройства (или он обновился) от RuStore.
     * Регистрируем его через PushTokenManager с провайдером "rustore".
     */
    override fun onNewToken(token: String) {
        // The "rustore" provider keeps this token apart from the FCM token, which is registered
        // without a provider.
        pushTokenManager.register(token, "rustore")
    }
}
