package com.obrolio.core.data.auth

/**
 * With out T, Error and NetworkError (typed Nothing) fit a result of any type.
 */
sealed interface ApiResult<out T> {
    data class Success<out T>(val value: T) : ApiResult<T>
    data class Error(val httpCode: Int, val code: String?, val message: String?) : ApiResult<Nothing>
    data object NetworkError : ApiResult<Nothing>
}

/** Maps the value of a Success; Error and NetworkError pass through unchanged. */
inline fun <T, R> ApiResult<T>.map(transform: (T) -> R): ApiResult<R> = when (this) {
    is ApiResult.Success -> ApiResult.Success(transform(value))
    is ApiResult.Error -> this
    ApiResult.NetworkError -> ApiResult.NetworkError
}
