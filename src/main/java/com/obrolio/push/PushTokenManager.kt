/*
 * Hands push tokens to the repository on an IO scope owned by this singleton, so callers return at
 * once. syncToken fetches the current token from each enabled channel, FCM and RuStore, and
 * registers it under the platform name android or rustore.
 */
package com.obrolio.push

import com.google.firebase.messaging.FirebaseMessaging
import com.obrolio.core.data.notifications.PushTokenRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

@Singleton
class PushTokenManager @Inject constructor(
    private val repo: PushTokenRepository,
) {
    /**
     * SupervisorJob keeps one failed registration from cancelling the scope and the other jobs.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Регистрация токена с явной платформой (RuStore и т. п.). */
    fun register(token: String, platform: String = "android") {
        if (token.isBlank()) return
        scope.launch { repo.register(token, platform) }
    }

    /**
     * Берёт токены пуша (FCM и RuStore) и регистрирует их.
     * Ошибка получения токена глушится.
     */
    fun syncToken() {
        // FCM
        if (FcmInitializer.isEnabled) {
            scope.launch {
                // Each channel runs in its own coroutine, so a failed FCM token fetch does not
                // stop the RuStore one.
                runCatching { FirebaseMessaging.getInstance().token.await() }
                    .onSuccess { token -> if (token.isNotBlank()) repo.register(token, "android") }
                    .onFailure { it.message }
            }
        }
        // RuStore
        if (RuStorePush.isEnabled) {
            scope.launch {
                // null means RuStore is off or fetching failed; nothing is registered then.
                val token = RuStorePush.getToken() ?: return@launch
                if (token.isNotBlank()) repo.register(token, "rustore")
            }
        }
    }

    /** Снятие токена. */
    fun unregister(token: String) {
        if (token.isBlank()) return
        scope.launch { repo.unregister(token) }
    }

    private companion object {
        const val TAG = "PushTokenManager"
    }
}
