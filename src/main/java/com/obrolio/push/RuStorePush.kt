package com.obrolio.push

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.rustore.sdk.pushclient.RuStorePushClient

/**
 * RuStore Push — второй канал пуша. Включён, когда задан ключ.
 */
object RuStorePush {

    val isEnabled: Boolean get() = "RUSTORE_PROJECT_ID_PLACEHOLDER".isNotBlank()

    /**
     * Получает текущий RuStore push-токен. null, если канал выключен или токен
     * получить не удалось.
     */
    suspend fun getToken(): String? {
        // Checked first so the SDK client is not called when the channel is off.
        if (!isEnabled) return null
        return runCatching {
            // Bridges the listener-based task into a suspend call. A failure listener resumes with
            // null instead of throwing.
            suspendCancellableCoroutine<String?> { cont ->
                RuStorePushClient.getToken()
                    .addOnSuccessListener { token -> cont.resume(token) }
                    .addOnFailureListener { e ->
                        e.message
                        cont.resume(null)
                    }
            }
        }.getOrElse {
            it.message
            // An exception thrown by the SDK call itself also yields null.
            null
        }
    }

    private const val TAG = "RuStorePush"
}
