/*
 * Syncs the user profile and onboarding state with the server, writing to local storage through
 * OnboardingRepository only after the server call succeeds. Each public method runs its request
 * through call, which turns exceptions into ApiResult values. Success then triggers a local save,
 * while Error and NetworkError pass through unchanged. Local state is therefore never ahead of the
 * server.
 */
package com.obrolio.core.data.profile

import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.core.data.onboarding.model.UserProfile
import com.obrolio.core.data.profile.model.UserRole
import com.obrolio.core.network.auth.ApiErrorParser
import com.obrolio.core.network.profile.ProfileApi
import com.obrolio.core.network.profile.dto.UpdateProfileRequest
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException
import com.squareup.moshi.JsonDataException

@Singleton
class DefaultProfileRepository @Inject constructor(
    private val profileApi: ProfileApi,
    private val onboardingRepository: OnboardingRepository,
    private val errorParser: ApiErrorParser,
) : ProfileRepository {

    /**
     * Being inline lets the block make suspend API calls from the suspend callers. Only
     * HttpException, JsonDataException and IOException are mapped; any other exception propagates
     * to the caller.
     */
    private inline fun <T> call(block: () -> T): ApiResult<T> = try {
        ApiResult.Success(block())
    } catch (e: HttpException) {
        val err = errorParser.parse(e)
        // If the error body cannot be parsed, err is null, so the HTTP status is kept while error
        // and message are null.
        ApiResult.Error(e.code(), err?.error, err?.message)
    } catch (e: JsonDataException) {
        // Status 0 marks a response that arrived but had the wrong JSON shape, so it has no HTTP
        // status.
        ApiResult.Error(0, "malformed_response", "Некорректный ответ сервера.")
    } catch (e: IOException) {
        ApiResult.NetworkError
    }

    /**
     * The server DTO becomes a UserProfile, with the role decoded through UserRole.fromWire, and
     * replaces the locally stored profile.
     */
    override suspend fun fetchProfile(): ApiResult<Unit> =
        when (val result = call { profileApi.getProfile() }) {
            is ApiResult.Success -> {
                val dto = result.value
                onboardingRepository.saveProfile(
                    UserProfile(
                        fullName = dto.name,
                        companyName = dto.company,
                        inn = dto.inn,
                        role = UserRole.fromWire(dto.role),
                    ),
                )
                ApiResult.Success(Unit)
            }
            is ApiResult.Error -> result
            ApiResult.NetworkError -> ApiResult.NetworkError
        }

    /**
     * On any failure the locally saved profile stays as it was before the call.
     */
    override suspend fun updateProfile(profile: UserProfile): ApiResult<Unit> =
        when (
            val result = call {
                profileApi.updateProfile(
                    UpdateProfileRequest(
                        name = profile.fullName,
                        company = profile.companyName,
                        inn = profile.inn,
                        role = profile.role.wireValue,
                    ),
                )
            }
        ) {
            is ApiResult.Success -> {
                // PUT подтверждён → фиксируем профиль локально
                onboardingRepository.saveProfile(profile)
                ApiResult.Success(Unit)
            }
            is ApiResult.Error -> result
            ApiResult.NetworkError -> ApiResult.NetworkError
        }

    /**
     * markComplete runs only after the server accepts completion, so a failed request leaves
     * onboarding incomplete locally.
     */
    override suspend fun completeOnboardingRemote(): ApiResult<Unit> =
        when (val result = call { profileApi.completeOnboarding() }) {
            is ApiResult.Success -> {
                // сервер принял завершение → фиксируем локально
                onboardingRepository.markComplete()
                ApiResult.Success(Unit)
            }
            is ApiResult.Error -> result
            ApiResult.NetworkError -> ApiResult.NetworkError
        }
}
