package com.obrolio.core.data.notifications

import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.notifications.model.AppNotification
import com.obrolio.core.network.auth.ApiErrorParser
import com.obrolio.core.network.notifications.NotificationsApi
import com.squareup.moshi.JsonDataException
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import retrofit2.HttpException

@Singleton
class DefaultNotificationsRepository @Inject constructor(
    private val api: NotificationsApi,
    private val errorParser: ApiErrorParser,
) : NotificationsRepository {

    private val _unreadCount = MutableStateFlow(0)
    override val unreadCount: StateFlow<Int> = _unreadCount.asStateFlow()

    override suspend fun loadUnreadCount(): ApiResult<Int> =
        call { api.unreadCount().count ?: 0 }.also { if (it is ApiResult.Success) _unreadCount.value = it.value }

    override suspend fun refresh(): ApiResult<List<AppNotification>> =
        call { api.list().notifications.orEmpty().mapNotNull { it.toDomain() } }

    override suspend fun markRead(id: String): ApiResult<Unit> =
        call { api.markRead(id) }.also { if (it is ApiResult.Success) _unreadCount.update { n -> (n - 1).coerceAtLeast(0) } }

    override suspend fun markAllRead(): ApiResult<Unit> =
        call { api.markAllRead() }.also { if (it is ApiResult.Success) _unreadCount.value = 0 }

    // HTTP errors keep the status and the server's error; an unreadable body is code 0; I/O is NetworkError.
    private inline fun <T> call(block: () -> T): ApiResult<T> = try {
        ApiResult.Success(block())
    } catch (e: HttpException) {
        val error = errorParser.parse(e)
        ApiResult.Error(e.code(), error?.error, error?.message)
    } catch (e: JsonDataException) {
        ApiResult.Error(0, "malformed_response", "Некорректный ответ сервера.")
    } catch (e: IOException) {
        ApiResult.NetworkError
    }
}
