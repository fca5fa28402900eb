package com.obrolio.core.network.auth

import com.obrolio.core.network.auth.dto.RefreshRequest
import com.obrolio.core.network.device.DeviceIdProvider
import java.io.IOException
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Exchanges the refresh token for a new token pair. Calls are serialized, so concurrent 401s cause one
 * refresh. A refresh token the server refuses ends the session: tokens are cleared and
 * [AuthEvent.LoggedOut] is sent.
 */
@Singleton
class TokenRefresher @Inject constructor(
    private val tokenStorage: TokenStorage,
    private val refreshApi: Provider<RefreshApi>,
    private val deviceIdProvider: DeviceIdProvider,
    private val authEventBus: AuthEventBus,
) {
    /**
     * Returns an access token newer than [staleAccessToken] (the one a request failed with, or null when
     * there was none), or null when no new token can be had.
     */
    @Synchronized
    fun refresh(staleAccessToken: String?): String? {
        val current = tokenStorage.accessToken
        // Another caller refreshed while this one waited.
        if (current != null && current != staleAccessToken) return current
        val refreshToken = tokenStorage.refreshToken ?: return null
        val response = try {
            refreshApi.get().refresh(RefreshRequest(refreshToken = refreshToken, deviceId = deviceIdProvider.deviceId)).execute()
        } catch (e: IOException) {
            // No network: the session stays, the request fails as it is.
            return null
        }
        val body = response.body()
        if (response.isSuccessful && body != null) {
            tokenStorage.save(accessToken = body.accessToken, refreshToken = body.refreshToken)
            return body.accessToken
        }
        if (response.code() == 401 || response.code() == 403) {
            tokenStorage.clear()
            authEventBus.emit(AuthEvent.LoggedOut)
        }
        return null
    }
}
