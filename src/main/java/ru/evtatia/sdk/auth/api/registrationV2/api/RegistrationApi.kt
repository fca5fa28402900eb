/*
 * Declares the Retrofit endpoints of the registration flow. createRegistration opens a process.
 * Every other call addresses that process by id in the path, to set or confirm the phone and
 * email, set the password or acquire authorization. Each method is a POST that carries the
 * X-Application-User-Agent header. Each returns an ApiResponse typed with the success body, then a
 * rules-violation error type where one is declared (Any otherwise), then Any.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationAuthorizationAcquireResponse
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationEmailConfirmResponse
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationEmailSetRequest
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationEmailSetResponse
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationInitResponse
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationPasswordSetRequest
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationPasswordSetResponse
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationPhoneConfirmResponse
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationPhoneSetRequest
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationPhoneSetResponse
import ru.evtatia.sdk.auth.api.registrationV2.api.model.RegistrationPasswordSetRulesViolationError
import ru.evtatia.sdk.auth.api.registrationV2.api.model.RegistrationRequestBase
import ru.evtatia.sdk.auth.api.registrationV2.api.model.RegistrationSetEmailRulesViolationError
import ru.evtatia.sdk.auth.api.registrationV2.api.model.RegistrationSetPhoneRulesViolationError
import ru.evtatia.sdk.auth.api.registrationV2.api.model.StepProcessRulesViolationError
import ru.evtatia.sdk.core_api.ApiResponse

/**
 * The interface is internal to the module, and the step classes get an instance by casting
 * session.x.
 */
internal interface RegistrationApi {

    /**
     * The paths have no leading slash, so Retrofit resolves them relative to the base URL. This is
     * the only call without a process id. Its response holds a RegistrationProcessBase and an
     * optional tmxSessionId.
     */
    @POST("registration")
    fun createRegistration(
        @Body body: RegistrationRequestBase,
        @Header("X-Application-User-Agent") xApplicationUserAgent: String,
    ): ApiResponse<RegistrationInitResponse, Any, Any>

    /**
     * With encoded = true the id is put into the URL as given, without escaping, so it must
     * already be path-safe. The same holds for every registrationProcessId below.
     */
    @POST("registration/{registrationProcessId}/phone/set")
    fun setPhone(
        @Path("registrationProcessId", encoded = true) registrationProcessId: String,
        @Body body: RegistrationPhoneSetRequest,
        @Header("X-Application-User-Agent") xApplicationUserAgent: String,
    ): ApiResponse<RegistrationPhoneSetResponse, RegistrationSetPhoneRulesViolationError, Any>

    /**
     * Like confirmEmail and acquireAuthorization, this POST sends no body, only the path id and
     * headers. Its failures are typed as StepProcessRulesViolationError.
     */
    @POST("registration/{registrationProcessId}/phone/confirm")
    fun confirmPhone(
        @Path("registrationProcessId", encoded = true) registrationProcessId: String,
        @Header("X-Application-User-Agent") xApplicationUserAgent: String,
    ): ApiResponse<RegistrationPhoneConfirmResponse, StepProcessRulesViolationError, Any>

    /**
     * Retrofit binds arguments by their annotations, so the header and body order here differs
     * from setPhone without changing the request. Kotlin callers that pass arguments by position
     * must still follow this declared order.
     */
    @POST("registration/{registrationProcessId}/email/set")
    fun setEmail(
        @Path("registrationProcessId", encoded = true) registrationProcessId: String,
        @Header("X-Application-User-Agent") xApplicationUserAgent: String,
        @Body body: RegistrationEmailSetRequest,
    ): ApiResponse<RegistrationEmailSetResponse, RegistrationSetEmailRulesViolationError, Any>

    /**
     * Unlike confirmPhone, this call declares no typed error body, so its error parameter is Any.
     */
    @POST("registration/{registrationProcessId}/email/confirm")
    fun confirmEmail(
        @Path("registrationProcessId", encoded = true) registrationProcessId: String,
        @Header("X-Application-User-Agent") xApplicationUserAgent: String,
    ): ApiResponse<RegistrationEmailConfirmResponse, Any, Any>

    /**
     * The password goes in the JSON body under the key value, never in the URL or a header.
     */
    @POST("registration/{registrationProcessId}/password/set")
    fun setPassword(
        @Path("registrationProcessId", encoded = true) registrationProcessId: String,
        @Body body: RegistrationPasswordSetRequest,
        @Header("X-Application-User-Agent") xApplicationUserAgent: String,
    ): ApiResponse<RegistrationPasswordSetResponse, RegistrationPasswordSetRulesViolationError, Any>

    /**
     * geolocationHeader is nullable. When it is null, Retrofit leaves the X-Geolocation header out
     * of the request.
     */
    @POST("registration/{registrationProcessId}/authorization/acquire")
    fun acquireAuthorization(
        @Path("registrationProcessId", encoded = true) registrationProcessId: String,
        @Header("X-Application-User-Agent") xApplicationUserAgent: String,
        @Header("X-Geolocation") geolocationHeader: String?,
    ): ApiResponse<RegistrationAuthorizationAcquireResponse, Any, Any>

}
