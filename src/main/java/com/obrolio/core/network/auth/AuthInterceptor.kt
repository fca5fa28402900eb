package com.obrolio.core.network.auth

import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds `Authorization: Bearer <access token>` to each request that has none. Without an access token
 * but with a refresh token, it refreshes first; without either, the request goes out as it is.
 */
@Singleton
class AuthInterceptor @Inject constructor(
    private val tokenStorage: TokenStorage,
    private val tokenRefresher: TokenRefresher,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header(HEADER) != null) return chain.proceed(request)
        val token = tokenStorage.accessToken
            ?: tokenStorage.refreshToken?.let { tokenRefresher.refresh(null) }
            ?: return chain.proceed(request)
        return chain.proceed(request.newBuilder().header(HEADER, "Bearer $token").build())
    }

    internal companion object {
        const val HEADER = "Authorization"
    }
}
