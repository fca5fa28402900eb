package com.obrolio.core.network.auth

import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/** On a 401, refreshes the tokens once and repeats the request with the new access token. */
@Singleton
class TokenAuthenticator @Inject constructor(
    private val tokenRefresher: TokenRefresher,
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // The request was already repeated after a refresh and failed again.
        if (response.priorResponse != null) return null
        val stale = response.request.header(AuthInterceptor.HEADER)?.removePrefix("Bearer ")
        val token = tokenRefresher.refresh(stale) ?: return null
        return response.request.newBuilder().header(AuthInterceptor.HEADER, "Bearer $token").build()
    }
}
