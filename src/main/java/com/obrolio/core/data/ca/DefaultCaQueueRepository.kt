/*
 * Wraps CaQueueApi calls in ApiResult values. Each public method sends its request through the
 * private call helper, which turns HTTP, JSON and I/O failures into Error or NetworkError. On
 * success, the method maps the DTOs to domain models. Beyond the injected api and errorParser,
 * nothing is stored between calls.
 */
package com.obrolio.core.data.ca

import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.ca.model.CaBooking
import com.obrolio.core.data.ca.model.CaOffice
import com.obrolio.core.data.ca.model.CaSchedule
import com.obrolio.core.network.auth.ApiErrorParser
import com.obrolio.core.network.ca.CaQueueApi
import com.obrolio.core.network.ca.dto.CaBookingRequestDto
import retrofit2.HttpException
import com.squareup.moshi.JsonDataException
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Default [CaQueueRepository] backed by [CaQueueApi].
 */
@Singleton
class DefaultCaQueueRepository @Inject constructor(
    private val api: CaQueueApi,
    private val errorParser: ApiErrorParser,
) : CaQueueRepository {

    override suspend fun offices(query: String?): ApiResult<List<CaOffice>> {
        // Blank and whitespace-only queries become null, so "" and "  " are sent the same as no
        // query at all.
        val normalised = query?.takeIf { it.isNotBlank() }
        return when (val result = call { api.offices(normalised) }) {
            is ApiResult.Success -> ApiResult.Success(
                result.value.offices.orEmpty().mapNotNull { dto ->
                    // Offices that cannot be mapped are skipped.
                    dto.toDomain()
                },
            )
            is ApiResult.Error -> result
            ApiResult.NetworkError -> ApiResult.NetworkError
        }
    }

    override suspend fun schedule(
        officeId: String,
        applicationId: Long,
        from: String?,
        to: String?,
    ): ApiResult<CaSchedule> =
        when (val result = call { api.slots(officeId, applicationId, from, to) }) {
            is ApiResult.Success -> {
                val schedule = result.value.toDomain(officeId)
                if (schedule == null) {
                    // Status 200 records that the HTTP call succeeded but mapping failed. It
                    // shares MALFORMED_RESPONSE with the JSON failure in call, which uses status 0
                    // instead.
                    ApiResult.Error(200, MALFORMED_RESPONSE, "Не удалось разобрать расписание.")
                } else {
                    ApiResult.Success(schedule)
                }
            }
            is ApiResult.Error -> result
            ApiResult.NetworkError -> ApiResult.NetworkError
        }

    override suspend fun book(
        applicationId: Long,
        officeId: String,
        slot: String,
    ): ApiResult<CaBooking> =
        when (val result = call { api.book(CaBookingRequestDto(applicationId, officeId, slot)) }) {
            // The backend values win; the requested ones are the fallback.
            is ApiResult.Success -> ApiResult.Success(
                CaBooking(result.value.officeId ?: officeId, result.value.slot ?: slot),
            )
            is ApiResult.Error -> result
            ApiResult.NetworkError -> ApiResult.NetworkError
        }

    /**
     * Nothing needs mapping here, so the result of call is returned unchanged.
     */
    override suspend fun cancel(applicationId: Long): ApiResult<Unit> =
        call { api.cancel(applicationId) }

    /**
     * Because the function is inline, block can call the suspending api methods directly from the
     * suspending callers. runCatching catches every Throwable, so only the three matched types
     * become results.
     */
    private inline fun <T> call(block: () -> T): ApiResult<T> = runCatching { ApiResult.Success(block()) }
        .getOrElse { throwable ->
            when (throwable) {
                is HttpException -> {
                    // If parse returns null, the error code and message are null and only the HTTP
                    // status from throwable.code() survives.
                    val error = errorParser.parse(throwable)
                    ApiResult.Error(throwable.code(), error?.error, error?.message)
                }

                is JsonDataException -> ApiResult.Error(0, MALFORMED_RESPONSE, MALFORMED_RESPONSE_TEXT)

                is IOException -> ApiResult.NetworkError

                // Anything else, cancellation included, is rethrown.
                else -> throw throwable
            }
        }

    companion object {
        /** Error code for a response body that cannot be parsed. */
        private const val MALFORMED_RESPONSE = "malformed_response"

        /** Message for a response body that cannot be parsed. */
        private const val MALFORMED_RESPONSE_TEXT = "Некорректный ответ сервера."
    }
}
