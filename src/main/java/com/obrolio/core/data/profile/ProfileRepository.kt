package com.obrolio.core.data.profile

import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.onboarding.model.UserProfile

/** Работа с профилем и онбордингом на бэкенде. */
interface ProfileRepository {

    /** Загрузить профиль с сервера и сохранить локально. */
    suspend fun fetchProfile(): ApiResult<Unit>

    /**
     * Отправить профиль на сервер и после успешного ответа сохранить его локально.
     */
    suspend fun updateProfile(profile: UserProfile): ApiResult<Unit>

    /** Отметить онбординг завершённым на сервере, затем локально. */
    suspend fun completeOnboardingRemote(): ApiResult<Unit>
}
