/*
 * One class carries several unrelated behaviours, picked by the integer w that each constructor
 * fixes, and keeps its inputs in three untyped slots x, y and z. Each method casts those slots to
 * the types its own behaviour expects, so calling a method on an instance built for another kind
 * fails at the first cast. Most suspend methods build a lambda around this instance plus a numeric
 * selector and hand it to the shared helper a.b, returning its Result. The instance also serves as
 * an image-request listener that swaps a shimmer placeholder for the target ImageView, and as an
 * OkHttp Callback that resumes a stored continuation.
 */
package com.vk.push.core.data.source

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import base.ClientSettings
import base.Options
import base.Preferences
import base.RegistrationForm
import base.ServiceConfig

import com.facebook.shimmer.ShimmerFrameLayout
import com.vk.push.core.feature.h

import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Objects

import app.spay.bl
import app.spay.cv
import app.spay.d1
import app.spay.m20
import app.spay.nu
import app.spay.tb
import app.spay.v1
import app.spay.w0
import app.spay.ws
import app.spay.zb

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import okio.Buffer
import okio.BufferedSource
import okio.GzipSource

import ru.fp.sdk.corext.bj
import ru.fp.sdk.corext.ia
import ru.fp.sdk.corext.p3
import ru.fp.sdk.corext.uh
import ru.fp.sdk.corext.zi
import ru.evtatia.sdk.auth.api.account.passwordChange.method.PasswordChangeConfirmEmailRequest
import ru.evtatia.sdk.auth.api.account.passwordChange.method.PasswordChangeConfirmPhoneRequest
import ru.evtatia.sdk.auth.api.account.passwordChange.method.PasswordChangeEnterPasswordRequest
import ru.evtatia.sdk.auth.api.account.passwordChange.method.PasswordChangeSetPasswordRequest
import ru.evtatia.sdk.auth.api.account.phoneChange.method.PhoneChangeConfirmPhoneRequest
import ru.evtatia.sdk.auth.api.account.phoneChange.method.PhoneChangeSetPhoneRequest
import ru.evtatia.sdk.auth.api.login.method.LoginChooseAccountRequest
import ru.evtatia.sdk.auth.api.login.method.LoginConfirmEmailRequest
import ru.evtatia.sdk.auth.api.login.method.LoginConfirmPhoneRequest
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.api.login.method.LoginEnterOauthCodeRequest
import ru.evtatia.sdk.auth.api.login.method.LoginEnterPasswordRequest
import ru.evtatia.sdk.auth.api.login.method.LoginRequest
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryChooseAccountRequest
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryConfirmEmailRequest
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryConfirmPhoneRequest
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryEnterPhoneRequest
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryIdentifierRequest
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoverySetPasswordRequest
import ru.evtatia.sdk.yooprofiler.YooProfiler

import spay.seamlessAuth.core.data.network.dto.ExchangeTokenResponseDto

import unnamed.BackgroundDispatcher
import unnamed.ContextHolder
import unnamed.Coroutines
import unnamed.DataRequestLambda
import unnamed.Delays
import unnamed.Emitters
import unnamed.ErrorResult
import unnamed.ImageRequest
import unnamed.ImageRequestListener
import unnamed.IntRef
import unnamed.LazyValue
import unnamed.ListRequestLambda
import unnamed.NoArgRequestLambda
import unnamed.ObjectRef
import unnamed.RequestLambda
import unnamed.ResponseContinuation
import unnamed.Scopes
import unnamed.StateStore
import unnamed.StateStores
import unnamed.SuccessResult
import unnamed.TaskContext
import unnamed.ValueProvider

class a : ImageRequestListener, Callback {
    // Selects which of the merged behaviours this instance has
    @JvmField val w: Int
    /**
     * Second slot, read as a String by C, an ImageView by the image callbacks, an IntRef by
     * onResponse and a StateStore by D.
     */
    @JvmField val y: Any?
    @JvmField val x: Any?
    @JvmField val z: Any?

    constructor(x: ServiceConfig, y: h, z: h) {
        w = 11
        this.x = x
        this.y = y
        this.z = z
        // The scope is created inline and not kept in a field, so this instance holds no handle to
        // the launched coroutine.
        Coroutines.launch(Scopes.create(BackgroundDispatcher.instance), block = bj(this, null, 4))
    }

    /**
     * Selector 11 picks the login request inside the lambda; B below uses selector 12 for password
     * recovery.
     */
    suspend fun A(request: LoginRequest): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(RequestLambda(this, request, null, 11))

    suspend fun B(request: PasswordRecoveryIdentifierRequest): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(RequestLambda(this, request, null, 12))

    // Authorization header value; kind 9 holds the complete value already
    fun C(): String {
        // Worked example: with y = "t1", kind 9 returns "t1" unchanged, while kind 12 or any other
        // kind returns "Bearer t1".
        return when (w) {
            9 -> y as String
            12 -> "Bearer " + (y as String)
            else -> "Bearer " + (y as String)
        }
    }

    /**
     * Needs y to be a StateStore, and d then needs x to be a ContextHolder and z a StateStore; the
     * ContextHolder constructor supplies exactly these. Because d loops forever, D never returns
     * normally.
     */
    suspend fun D() {
        p3.c(y as StateStore)
        d()
    }

    suspend fun E(step: String): Result<Any?> {
        // The kind chooses the flow package (12 password change, 13 phone change, 14 login, 15
        // password recovery, anything else registration) and selector 1 is passed in every branch;
        // g uses the same table with selector 0.
        return when (w) {
            12 -> ru.evtatia.sdk.kassa.payments.api.a.b(
                ru.evtatia.sdk.auth.api.account.passwordChange.d(this, step, null, 1)
            )
            13 -> ru.evtatia.sdk.kassa.payments.api.a.b(
                ru.evtatia.sdk.auth.api.account.phoneChange.d(this, step, null, 1)
            )
            14 -> ru.evtatia.sdk.kassa.payments.api.a.b(
                ru.evtatia.sdk.auth.api.login.c(this, step, null, 1)
            )
            15 -> ru.evtatia.sdk.kassa.payments.api.a.b(
                ru.evtatia.sdk.auth.api.passwordRecovery.e(this, step, null, 1)
            )
            else -> ru.evtatia.sdk.kassa.payments.api.a.b(
                ru.evtatia.sdk.auth.api.registrationV2.c(this, step, null, 1)
            )
        }
    }

    /**
     * Passes step first and body second with selector 1; h reuses this lambda with the other
     * order.
     */
    suspend fun F(step: String, body: String): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(
            ru.evtatia.sdk.auth.api.registrationV2.h(this, step, body, null, 1)
        )

    /**
     * Only valid for kinds whose first slot was given a String, such as those built by the two
     * generic constructors.
     */
    fun G(): String {
        return x as String
    }

    suspend fun H(type: String): Result<Any?> {
        // Unlike E and g there are no branches for 13 and 15, so phone-change and
        // password-recovery kinds fall through to the registration lambda with selector 2.
        return when (w) {
            12 -> ru.evtatia.sdk.kassa.payments.api.a.b(
                ru.evtatia.sdk.auth.api.account.passwordChange.d(this, type, null, 2)
            )
            14 -> ru.evtatia.sdk.kassa.payments.api.a.b(
                ru.evtatia.sdk.auth.api.login.c(this, type, null, 2)
            )
            else -> ru.evtatia.sdk.kassa.payments.api.a.b(
                ru.evtatia.sdk.auth.api.registrationV2.c(this, type, null, 2)
            )
        }
    }

    /**
     * Ignores w and always uses the password-change lambda with selector 3.
     */
    suspend fun I(body: String): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(
            ru.evtatia.sdk.auth.api.account.passwordChange.d(this, body, null, 3)
        )

    /**
     * Runs the list lambda directly on the TaskContext held in z instead of going through a.b, so
     * its Result is not wrapped by that helper.
     */
    suspend fun J(list: List<*>): Result<Any?> =
        Coroutines.withContext(z as TaskContext, ListRequestLambda(list, this, null, 18))

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        val shimmer = x as ShimmerFrameLayout
        // The shimmer is stopped before being hidden so the animation does not keep running while
        // the view is gone.
        shimmer.stopShimmer()
        shimmer.visibility = View.GONE
        (y as ImageView).visibility = View.VISIBLE
    }

    override fun onStart(request: ImageRequest) {
        val shimmer = x as ShimmerFrameLayout
        shimmer.startShimmer()
        // Shows the placeholder while loading; the ImageView is left as it is until a success or
        // error callback.
        shimmer.visibility = View.VISIBLE
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        // The failure is logged at ERROR level with a fixed tag before the UI changes.
        ws.b(throwable = result.throwable, level = d1.ERROR, tag = "IMAGE REQUEST LISTENER EXCEPTION")
        val shimmer = x as ShimmerFrameLayout
        shimmer.stopShimmer()
        shimmer.visibility = View.GONE
        val image = y as ImageView
        // z is the fallback drawable and may be null, in which case the ImageView is simply
        // cleared before it is shown.
        image.setImageDrawable(z as Drawable?)
        image.visibility = View.VISIBLE
    }

    // Publishes the collected values every three minutes; never returns
    suspend fun d(): Nothing {
        while (true) {
            // The list is read fresh from the Android Context on every pass, so changes between
            // passes are picked up.
            val list = zi.a.a((x as ContextHolder).context as Context) as List<*>
            // An empty list skips both the state update and the emission, so subscribers see
            // nothing for that cycle.
            if (list.isNotEmpty()) {
                (z as StateStore).updateState(null, uh(list))
                Emitters.emit(z as StateStore, ia(2, null, 2))
            }
            Delays.delay(180000L)
        }
    }

    suspend fun e(): Result<Any?> {
        // Kind 12 uses the no-argument lambda with selector 5; every other kind uses selector 6.
        return when (w) {
            12 -> ru.evtatia.sdk.kassa.payments.api.a.b(NoArgRequestLambda(this, null, 5))
            else -> ru.evtatia.sdk.kassa.payments.api.a.b(NoArgRequestLambda(this, null, 6))
        }
    }

    /**
     * Sends the whole registration form through the data lambda with selector 2.
     */
    suspend fun f(form: RegistrationForm): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(DataRequestLambda(this, form, null, 2))

    suspend fun g(type: String): Result<Any?> {
        return when (w) {
            12 -> ru.evtatia.sdk.kassa.payments.api.a.b(
                ru.evtatia.sdk.auth.api.account.passwordChange.d(this, type, null, 0)
            )
            13 -> ru.evtatia.sdk.kassa.payments.api.a.b(
                ru.evtatia.sdk.auth.api.account.phoneChange.d(this, type, null, 0)
            )
            14 -> ru.evtatia.sdk.kassa.payments.api.a.b(
                ru.evtatia.sdk.auth.api.login.c(this, type, null, 0)
            )
            15 -> ru.evtatia.sdk.kassa.payments.api.a.b(
                ru.evtatia.sdk.auth.api.passwordRecovery.e(this, type, null, 0)
            )
            else -> ru.evtatia.sdk.kassa.payments.api.a.b(
                ru.evtatia.sdk.auth.api.registrationV2.c(this, type, null, 0)
            )
        }
    }

    // Same lambda as F, with the two arguments swapped
    suspend fun h(step: String, body: String): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(
            ru.evtatia.sdk.auth.api.registrationV2.h(this, body, step, null, 0)
        )

    /**
     * Three-argument variant; it passes no selector, unlike the other registration lambdas.
     */
    suspend fun i(step: String, body: String, token: String): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(
            ru.evtatia.sdk.auth.api.registrationV2.k(this, step, body, token, null)
        )

    /**
     * j through o all route through account.f and differ only in request type and selector: 1 to 6
     * for password and phone change, in the same order as the methods.
     */
    suspend fun j(step: String, request: PasswordChangeConfirmEmailRequest): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(
            ru.evtatia.sdk.auth.api.account.f(this, step, request, null, 1)
        )

    suspend fun k(step: String, request: PasswordChangeConfirmPhoneRequest): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(
            ru.evtatia.sdk.auth.api.account.f(this, step, request, null, 2)
        )

    suspend fun l(step: String, request: PasswordChangeEnterPasswordRequest): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(
            ru.evtatia.sdk.auth.api.account.f(this, step, request, null, 3)
        )

    suspend fun m(step: String, request: PasswordChangeSetPasswordRequest): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(
            ru.evtatia.sdk.auth.api.account.f(this, step, request, null, 4)
        )

    suspend fun n(step: String, request: PhoneChangeConfirmPhoneRequest): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(
            ru.evtatia.sdk.auth.api.account.f(this, step, request, null, 5)
        )

    suspend fun o(step: String, request: PhoneChangeSetPhoneRequest): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(
            ru.evtatia.sdk.auth.api.account.f(this, step, request, null, 6)
        )

    override fun onFailure(call: Call, e: IOException) {
        // The caller sees only v1(); the exception is not passed into the continuation.
        val continuation = x as ResponseContinuation
        e.message
        continuation.resumeWith(v1())
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        // x must be the continuation that is waiting for this HTTP call; every path below resumes
        // it at most once.
        val continuation = x as ResponseContinuation
        cv.g(response)
        val responseRef = z as ObjectRef
        // The response and its status code are stored before any branching, so the caller can read
        // the code even when the request failed.
        responseRef.element = response
        (y as IntRef).element = response.code
        // One failure provider serves both a non-success status and a body that cannot be parsed.
        val failure = ValueProvider(response, 24)
        // The success flag is logged at ERROR level for every response, successful or not.
        ws.b(message = "EVENT!!!_IS_SUCCESS --- " + response.isSuccessful, level = d1.ERROR)
        if (response.isSuccessful) {
            val headers = response.headers
            val body = response.body
            if (body != null) {
                val source: BufferedSource? = body.source()
                if (source != null) {
                    // Requesting Long.MAX_VALUE bytes makes Okio read until the source is
                    // exhausted, so the whole body sits in the source's buffer.
                    source.request(Long.MAX_VALUE)
                    var buffer = source.buffer
                    // The header check ignores case; for gzip the compressed buffer is drained
                    // through GzipSource into a fresh Buffer, which then replaces the original.
                    if ("gzip".equals(headers["Content-Encoding"], ignoreCase = true)) {
                        GzipSource(buffer).use { gzip ->
                            buffer = Buffer()
                            buffer.writeAll(gzip)
                        }
                    }
                    // Falls back to UTF-8 when the content type is absent or names no charset.
                    val charset = body.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                    val text = buffer.readString(charset)
                    // Parsing is wrapped in runCatching, so malformed JSON gives a null DTO
                    // instead of throwing out of the callback.
                    val parsed = runCatching { zb.a.d(ExchangeTokenResponseDto::class.java, text) }
                    val dto = parsed.getOrNull()
                    if (parsed.isFailure || dto == null) {
                        val error = parsed.exceptionOrNull()
                        ExchangeTokenResponseDto::class.java.toString()
                        Objects.toString(error)
                    }
                    // A null DTO, whether from a parse exception or a null parse result, resumes
                    // with the shared failure value.
                    if (dto == null) {
                        continuation.resumeWith(failure.invoke())
                        return
                    }
                    (responseRef.element as Response?)?.body?.close()
                    // Success is delivered as bl wrapping the parsed token DTO.
                    continuation.resumeWith(bl(dto))
                }
            }
            return
        }
        // Reached only for non-success status codes.
        continuation.resumeWith(failure.invoke())
    }

    /**
     * p through z use selectors 13 to 23 in method order, covering the login and password-recovery
     * steps.
     */
    suspend fun p(step: String, request: LoginChooseAccountRequest): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(
            ru.evtatia.sdk.auth.api.account.f(this, step, request, null, 13)
        )

    suspend fun q(step: String, request: LoginConfirmEmailRequest): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(
            ru.evtatia.sdk.auth.api.account.f(this, step, request, null, 14)
        )

    suspend fun r(step: String, request: LoginConfirmPhoneRequest): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(
            ru.evtatia.sdk.auth.api.account.f(this, step, request, null, 15)
        )

    suspend fun s(step: String, request: LoginEnterIdentifierRequest): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(
            ru.evtatia.sdk.auth.api.account.f(this, step, request, null, 16)
        )

    suspend fun t(step: String, request: LoginEnterOauthCodeRequest): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(
            ru.evtatia.sdk.auth.api.account.f(this, step, request, null, 17)
        )

    suspend fun u(step: String, request: LoginEnterPasswordRequest): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(
            ru.evtatia.sdk.auth.api.account.f(this, step, request, null, 18)
        )

    suspend fun v(step: String, request: PasswordRecoveryChooseAccountRequest): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(
            ru.evtatia.sdk.auth.api.account.f(this, step, request, null, 19)
        )

    suspend fun w(step: String, request: PasswordRecoveryConfirmEmailRequest): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(
            ru.evtatia.sdk.auth.api.account.f(this, step, request, null, 20)
        )

    suspend fun x(step: String, request: PasswordRecoveryConfirmPhoneRequest): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(
            ru.evtatia.sdk.auth.api.account.f(this, step, request, null, 21)
        )

    suspend fun y(step: String, request: PasswordRecoveryEnterPhoneRequest): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(
            ru.evtatia.sdk.auth.api.account.f(this, step, request, null, 22)
        )

    suspend fun z(step: String, request: PasswordRecoverySetPasswordRequest): Result<Any?> =
        ru.evtatia.sdk.kassa.payments.api.a.b(
            ru.evtatia.sdk.auth.api.account.f(this, step, request, null, 23)
        )

    /**
     * Generic form: first, second and third map to x, y and z, and the kind comes last.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        w = kind
        x = first
        y = second
        z = third
    }

    /**
     * Kind 8; z is a new StateStore created for this instance and is what d updates and emits on.
     */
    constructor(x: ContextHolder, y: StateStore) {
        w = 8
        this.x = x
        this.y = y
        z = StateStores.create(null)
    }

    /**
     * Kind 10; the options argument is accepted but not stored in any slot.
     */
    constructor(x: Context, y: ClientSettings, options: Options, z: Preferences) {
        w = 10
        this.x = x
        this.y = y
        this.z = z
    }

    /**
     * Kind 17; as with the kind-10 constructor, options is not kept.
     */
    constructor(
        options: Options,
        x: ru.evtatia.sdk.auth.api.auxAuthorization.a,
        y: ru.evtatia.sdk.auth.api.account.a,
        z: YooProfiler
    ) {
        w = 17
        this.x = x
        this.y = y
        this.z = z
    }

    /**
     * Generic form with a different order: the kind comes first and the String value is put into
     * y, not x.
     */
    constructor(kind: Int, first: Any?, third: Any?, value: String) {
        w = kind
        y = value
        x = first
        z = third
    }

    /**
     * Kind 4; m is accepted but not stored.
     */
    constructor(x: nu, m: m20, y: w0, z: tb) {
        w = 4
        this.x = x
        this.y = y
        this.z = z
    }

    constructor(x: PackageManager, y: String) {
        w = 0
        this.x = x
        this.y = y
        // Kind 0; z wraps a ValueProvider bound to this instance with selector 10 inside a
        // LazyValue.
        z = LazyValue(ValueProvider(this, 10))
    }

    constructor(x: com.vk.push.core.network.http.h, y: Options) {
        this.w = 2
        this.x = x
        this.y = y
        // Kind 2; z holds the shared background dispatcher instance rather than a new one.
        z = BackgroundDispatcher.instance
    }
}
