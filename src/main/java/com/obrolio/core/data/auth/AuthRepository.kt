/*
 * Runs phone sign-in by one-time code, profile lookup, logout and account deletion against the
 * auth API. The private call wrapper turns HTTP, JSON and I/O exceptions into ApiResult values. A
 * successful verification stores the tokens and then binds onboarding state to the phone the
 * server returns. Logout and deletion share one local teardown of tokens, session preferences,
 * onboarding binding, offline cache and PIN store.
 */
package com.obrolio.core.data.auth

import com.obrolio.core.data.documents.OfflineCacheCleaner
import com.obrolio.core.data.localsign.TokenPinStore
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.core.network.auth.ApiErrorParser
import com.obrolio.core.network.auth.AuthApi
import com.obrolio.core.network.auth.AuthEvent
import com.obrolio.core.network.auth.AuthEventBus
import com.obrolio.core.network.auth.TokenStorage
import com.obrolio.core.network.auth.dto.LogoutRequest
import com.obrolio.core.network.auth.dto.MeResponse
import com.obrolio.core.network.auth.dto.SendOtpRequest
import com.obrolio.core.network.auth.dto.VerifyOtpRequest
import com.obrolio.core.network.device.DeviceIdProvider

import java.io.IOException

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.flow.SharedFlow

import retrofit2.HttpException
import com.squareup.moshi.JsonDataException

@Singleton
class AuthRepository @Inject constructor(
    private val authApi: AuthApi,
    private val tokenStorage: TokenStorage,
    private val sessionPreferences: AuthSessionPreferences,
    private val onboardingRepository: OnboardingRepository,
    private val deviceIdProvider: DeviceIdProvider,
    private val authEventBus: AuthEventBus,
    private val errorParser: ApiErrorParser,
    @Named("authIsTest") private val isTestOtp: Boolean,
    private val offlineCacheCleaner: OfflineCacheCleaner,
    private val tokenPinStore: TokenPinStore,
) {
    val authEvents: SharedFlow<AuthEvent> = authEventBus.events

    /**
     * True whenever any access token is stored; the token is not checked for expiry here and the
     * refresh token is not consulted.
     */
    val isLoggedIn: Boolean
        get() = tokenStorage.accessToken != null

    fun hasPin(): Boolean = sessionPreferences.hasPin

    /**
     * Only verificationId and resendAfterSec are kept from the response; error and network results
     * pass through unchanged.
     */
    suspend fun sendOtp(phone: String): ApiResult<SendOtpResult> = when (val result = call {
        authApi.sendOtp(
            SendOtpRequest(phone = phone, deviceId = deviceIdProvider.deviceId, isTest = isTestOtp),
        )
    }) {
        is ApiResult.Success -> ApiResult.Success(
            SendOtpResult(
                verificationId = result.value.verificationId,
                resendAfterSec = result.value.resendAfterSec,
            ),
        )
        is ApiResult.Error -> result
        ApiResult.NetworkError -> ApiResult.NetworkError
    }

    suspend fun verifyOtp(verificationId: String, code: String): ApiResult<AuthUser> {
        val result = call {
            authApi.verifyOtp(
                VerifyOtpRequest(
                    verificationId = verificationId,
                    code = code,
                    deviceId = deviceIdProvider.deviceId,
                ),
            )
        }
        // An Error is returned as is, and every other non-success result becomes NetworkError, so
        // past this point the response is known to be present.
        if (result is ApiResult.Error) return result
        if (result !is ApiResult.Success) return ApiResult.NetworkError

        // Tokens are stored before the carrier link and account switch, so a successful
        // verification leaves the session signed in on this device.
        tokenStorage.save(
            accessToken = result.value.accessToken,
            refreshToken = result.value.refreshToken,
        )
        // Linking the carrier is non-fatal; failures are ignored.
        runCatching { authApi.linkCarrier() }
        // Onboarding is keyed to the phone the server returns, not to any phone typed earlier.
        onboardingRepository.switchAccount(result.value.user.phone)
        return ApiResult.Success(
            AuthUser(
                id = result.value.user.id,
                phone = result.value.user.phone,
            ),
        )
    }

    suspend fun logout() {
        // Read before clearLocalSession, which wipes token storage and would otherwise lose the
        // value needed for the server call.
        val refreshToken = tokenStorage.refreshToken
        // The local sign-out happens first, so the device is signed out even when the server call
        // is skipped or fails.
        clearLocalSession()
        if (refreshToken.isNullOrBlank()) {
            return
        }
        // Server-side logout is best-effort; failures are ignored.
        runCatching {
            authApi.logout(
                LogoutRequest(
                    refreshToken = refreshToken,
                    deviceId = deviceIdProvider.deviceId,
                ),
            )
        }
    }

    suspend fun fetchMe(): ApiResult<MeResponse> =
        call { authApi.me() }.also { result ->
            if (result is ApiResult.Success) {
                // Only a successful lookup rebinds onboarding; errors leave the current binding as
                // it is.
                onboardingRepository.switchAccount(result.value.phone)
            }
        }

    suspend fun deleteAccount(): ApiResult<Unit> =
        call { authApi.deleteAccount() }.also { result ->
            if (result is ApiResult.Success) {
                // The local session is cleared only after the server confirms deletion, so a
                // failed deletion keeps the user signed in.
                onboardingRepository.reset()
                clearLocalSession()
            }
        }

    private fun clearLocalSession() {
        tokenStorage.clear()
        sessionPreferences.clear()
        onboardingRepository.detachAccount()
        // Runs asynchronously, so cache removal may still be in progress when logout or deletion
        // returns.
        offlineCacheCleaner.clearAsync()
        tokenPinStore.zabyt()
    }

    // Maps HTTP, parsing and I/O failures of the block to ApiResult.
    private inline fun <T> call(block: () -> T): ApiResult<T> = try {
        ApiResult.Success(block())
    } catch (error: HttpException) {
        val parsed = errorParser.parse(error)
        ApiResult.Error(
            httpCode = error.code(),
            code = parsed?.error,
            message = parsed?.message,
        )
    } catch (error: JsonDataException) {
        // httpCode 0 marks a response that arrived but could not be parsed, which has no HTTP
        // status of its own.
        ApiResult.Error(
            httpCode = 0,
            code = "malformed_response",
            message = "Некорректный ответ сервера.",
        )
    } catch (error: IOException) {
        ApiResult.NetworkError
    }

    private companion object {
        const val TAG = "AuthRepository"
    }
}
