package com.obrolio.core.data.notifications

import com.obrolio.core.network.notifications.NotificationsApi
import com.obrolio.core.network.notifications.dto.DeviceTokenRequest
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import com.squareup.moshi.JsonDataException
import retrofit2.HttpException

/**
 * Регистрация push-токена на бэкенде ([register]) и его снятие ([unregister]).
 *
 * Результат [register]/[unregister] — Boolean, без разбора причин:
 * любой сбой вызова → false.
 */
@Singleton
class PushTokenRepository @Inject constructor(
    private val api: NotificationsApi,
) {
    /**
     * Регистрирует push-токен на бэкенде.
     * @return true — вызов прошёл, false — сбой сети/сервера.
     */
    suspend fun register(token: String, platform: String = PLATFORM_ANDROID): Boolean =
        runCatchingApi("register") {
            api.registerDeviceToken(
                DeviceTokenRequest(token = token, platform = platform),
            )
        }

    /**
     * Снимает push-токен на бэкенде.
     * @return true — вызов прошёл, false — сбой сети/сервера.
     */
    suspend fun unregister(token: String): Boolean =
        runCatchingApi("unregister") {
            api.unregisterDeviceToken(DeviceTokenRequest(token = token))
        }

    /**
     * Only HttpException, JsonDataException and IOException become false. Any other exception propagates out of register
     * and unregister.
     */
    private inline fun runCatchingApi(op: String, block: () -> Unit): Boolean =
        try {
            block()
            // True means the block returned without throwing. The response content is not
            // inspected.
            true
        } catch (_: HttpException) {
            // Ошибки не пробрасываем — вызывающему достаточно false.
            false
        } catch (_: JsonDataException) {
            false
        } catch (_: IOException) {
            false
        }

    companion object {
        /**
         * This is the default platform for register. Unregister sends only the token.
         */
        const val PLATFORM_ANDROID = "android"
        const val PLATFORM_RUSTORE = "rustore"
        private const val TAG = "PushTokenRepository"
    }
}
