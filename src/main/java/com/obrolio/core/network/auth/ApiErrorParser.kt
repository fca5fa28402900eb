package com.obrolio.core.network.auth

import com.obrolio.core.network.auth.dto.ApiErrorDto
import com.squareup.moshi.Moshi
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

/** Reads the server's error body (`{"error": ..., "message": ...}`) of a failed call; null when there is none or it doesn't parse. */
@Singleton
class ApiErrorParser @Inject constructor(moshi: Moshi) {
    private val adapter = moshi.adapter(ApiErrorDto::class.java)

    fun parse(error: HttpException): ApiErrorDto? = runCatching {
        error.response()?.errorBody()?.string()?.takeIf { it.isNotBlank() }?.let(adapter::fromJson)
    }.getOrNull()
}
