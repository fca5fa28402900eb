package com.obrolio.core.data.auth

/**
 * With out T, Error and NetworkError (typed Nothing) fit a result of any type.
 */
sealed interface ApiResult<out T> {
    data class Success<out T>(val value: T) : ApiResult<T>
    data class Error(val httpCode: Int, val code: String?, val message: String?) : ApiResult<Nothing>
    data object NetworkError : ApiResult<Nothing>
}
