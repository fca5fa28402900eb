/*
 * Holds one untyped payload and an integer tag, and serves many unrelated roles through it: a
 * bounded log queue, an init latch, a query-string builder, an API client, a display or battery
 * source, event fan-out, caller identity lookup and remote config parsing. Constructors pick the
 * payload, either from the tag alone or from the argument given. Each method casts payload to the
 * one type it needs, so it works only on a holder built for that role and otherwise fails with
 * ClassCastException. Logging holders write through a second holder whose payload is the bounded
 * queue, and awaitInit expects the latch built for tag 4.
 */
package app.core

import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.os.Bundle
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.reflect.Type
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.spay.X3
import app.spay.nj
import app.spay.ux
import app.spay.vm
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.fp.sdk.corext.bj
import ru.fp.sdk.corext.bridge.global.A
import ru.evtatia.sdk.auth.api.auxAuthorization.AuxAuthorizationRepository
import ru.evtatia.sdk.auth.api.auxAuthorization.model.AuxToken
import ru.evtatia.sdk.auth.api.core.CoreApiRepository
import ru.evtatia.sdk.auth.api.enrollment.method.EnrollmentAcceptTermsErrorResponse
import ru.evtatia.sdk.auth.api.enrollment.method.EnrollmentAcceptTermsResponse
import ru.evtatia.sdk.auth.api.enrollment.method.EnrollmentAcceptTermsSuccessResponse
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.TechnicalFailure
import ru.evtatia.sdk.auth.api.model.toFailure
import ru.evtatia.sdk.auth.api.webAuthorization.WebAuthorizationRepository
import ru.evtatia.sdk.auth.events.BusinessLogicEvent
import ru.evtatia.sdk.auth.events.BusinessLogicEventSender
import ru.evtatia.sdk.auth.events.BusinessLogicEventSubscriber
import unnamed.ApiCall
import unnamed.ApiClientBuilder
import unnamed.AppConfigHolder
import unnamed.ByteCollector
import unnamed.CallerInfo
import unnamed.CollectionFactory
import unnamed.DefaultConverterFactory
import unnamed.EmptyValue
import unnamed.ErrorHandler
import unnamed.ExecutableCall
import unnamed.JsonConverterFactory
import unnamed.LazyValue
import unnamed.ResponseAdapter
import unnamed.SdkInstanceHolder
import unnamed.SdkStateException
import unnamed.SuspendTask
import zone.bi.mobile.fingerprint.impl.ntl.Brg

class TaggedHolder(
    @JvmField var payload: Any?,
    @JvmField val tag: Int
) : com.vk.push.core.domain.repository.a, vm, A.BW, OnCompleteListener<Any>, AuxAuthorizationRepository,
    CoreApiRepository, ResponseAdapter, WebAuthorizationRepository, BusinessLogicEventSender
{
    // Tags not listed in initialPayload leave payload null, which only suits methods that cast to
    // a nullable type, such as hasFingerprintSession or getExternalDisplays.
    constructor(tag: Int) : this(initialPayload(tag), tag)

    constructor(context: Context, tag: Int) : this(
        when (tag) {
            // Registering a null receiver for the battery broadcast registers nothing and returns
            // the last sticky battery intent, or null, so the payload is a one-time snapshot
            // rather than a live feed; every other tag stores the display service, cast as
            // nullable so a missing service does not throw.
            22 -> context.registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED"))
            else -> context.getSystemService("display") as DisplayManager?
        },
        tag
    )

    constructor(repository: com.vk.push.core.data.repository.a) : this(repository, 9)

    constructor(items: List<*>) : this(items, 14)

    constructor(
        a1: OkHttpClient,
        apiURL: String,
        gson: com.google.gson.a
    ) : this(
        run {
            val builder = ApiClientBuilder()
            builder.baseUrl("$apiURL/api/yooid/v1/")
            val factories = builder.converterFactories
            factories.add(JsonConverterFactory(gson, 0))
            factories.add(DefaultConverterFactory(3))
            // The built client becomes the payload; the request blocks used by the auth methods
            // receive this holder and so can reach it.
            builder.callFactory = a1
            builder.build()
        },
        24
    )

    // Picks bytes from the encoded array, skipping ahead by the listed offsets.
    override fun a2(): String {
        val bs = byteArrayOf(84, 29, 75, 76, -10, 123, -25, 83, -116, 116, -54)
        val skips = listOf(2, 3, 3)
        val collected = ArrayList<Byte>()
        var index = 0
        var skipIndex = 0
        // If ByteCollector.add returns the index plus the step of 1, the picks fall at 0, 3 and 7,
        // and the next position, 11, ends the loop; once the skip list is used up, only add moves
        // the index.
        while (index < 11) {
            index = ByteCollector.add(bs[index], collected, index, 1)
            if (skipIndex < skips.size) {
                index += skips[skipIndex]
                skipIndex++
            }
        }
        return String(collected.toByteArray(), Charsets.UTF_8)
    }
    override fun a1(): Boolean = (payload as AppConfigHolder).isAvailable()
    // Flag value 2 is ApplicationInfo.FLAG_DEBUGGABLE, so this reports whether the app's context
    // was built debuggable.
    override fun a4(): Boolean =
        (((payload as AppConfigHolder).context as Context).applicationInfo.flags and 2) != 0

    fun getExternalDisplays(): ArrayList<Pair<Int, String>> {
        // Capacity 1 is only the starting size; the list grows as needed.
        val x = ArrayList<Pair<Int, String>>(1)
        val mgr = payload as DisplayManager?
        if (mgr != null) {
            for (display in mgr.displays) {
                val id = display.displayId
                // Android uses id 0 for the built-in default display and -1 for an invalid one, so
                // only secondary displays are returned; a null manager yields an empty list.
                if (id != 0 && id != -1) {
                    x.add(Pair(id, display.name))
                }
            }
        }
        return x
    }
    override suspend fun getLandingUrl(login: String, password: String): Result<String> {
        return ru.evtatia.sdk.kassa.payments.api.a.b(
            ru.evtatia.sdk.auth.api.account.f(this, login, password, null, 24)
        )
    }

    @Throws(IOException::class)
    override fun adapt(ls: ApiCall): Any? {
        return (ls as ExecutableCall).execute()
    }
    override fun getInstallationIdentifier(): Result<String> {
        // runBlocking holds the calling thread until the block finishes, so calling this from the
        // main thread or from inside a coroutine blocks that thread.
        return runBlocking(EmptyCoroutineContext, bj(this, null, 5))
    }
    override fun responseType(): Type {
        return payload as Class<*>
    }
    override fun onComplete(task: Task<Any>) {
        // The coroutine resumes with the Task itself, not its result, so the resumed code must
        // check for success or an exception; a continuation may be resumed only once, so the
        // listener must fire once per wait.
        val wrapped = payload as Continuation<Any?>
        wrapped.resume(task)
    }
    override suspend fun auxAuthorizationInfo(clientSecret: String, clientId: List<String>, accessToken: String): Result<ApplicationInfo> {
        // Shares its request block with auxAuthorization; only the final selector differs, 1 here
        // and 0 there.
        val result: Result<ApplicationInfo> = withContext(
            EmptyCoroutineContext,
            ru.evtatia.sdk.auth.api.auxAuthorization.c(this, clientSecret, accessToken, clientId, null, 1)
        )
        val failure = result.exceptionOrNull()
        // The error is cast to Failure, so any other exception type from the block raises
        // ClassCastException here instead of being returned.
        return if (failure == null) Result.success(result.getOrThrow()) else Result.failure(failure as Failure)
    }
    override suspend fun auxAuthorization(clientSecret: String, clientId: List<String>, accessToken: String): Result<AuxToken> {
        val result: Result<AuxToken> = withContext(
            EmptyCoroutineContext,
            ru.evtatia.sdk.auth.api.auxAuthorization.c(this, clientSecret, accessToken, clientId, null, 0)
        )
        val failure = result.exceptionOrNull()
        if (failure != null) {
            return Result.failure(failure as Failure)
        }
        val auxToken = result.getOrThrow()
        // Only accessToken and expireAt are copied into a fresh AuxToken.
        return Result.success(AuxToken(auxToken.accessToken, auxToken.expireAt))
    }
    override fun send(event: BusinessLogicEvent) {
        val listeners = (payload as BusinessLogicEventSubscriber).subscribers
        // Delivery runs on the caller's thread in the collection's order; an exception from one
        // listener stops delivery to those after it.
        listeners.iterator().forEach { listener ->
            listener.onNewEvent(event)
        }
    }
    override fun toString(): String = when (tag) {
        // Tag 3 holders carry the log queue, so their text shows the queued entries; all other
        // tags use the default object text.
        3 -> "Events: " + (payload as LinkedBlockingQueue<*>)
        else -> super.toString()
    }
    override fun a3(): String {
        val bs = byteArrayOf(70, -100, 62, 80, -31, -114, 83, 37, -38, -30, 105, 68, -127, -3, 74, 75, -109, 114)
        val skips = listOf(2, 2, 4, 3, 2)
        val collected = ArrayList<Byte>()
        var index = 0
        var skipIndex = 0
        while (index < 18) {
            // With the same assumption as a2 about add, skips 2, 2, 4, 3, 2 give picks at 0, 3, 6,
            // 11 and 15, and the index reaches 18 and stops.
            index = ByteCollector.add(bs[index], collected, index, 1)
            if (skipIndex < skips.size) {
                index += skips[skipIndex]
                skipIndex++
            }
        }
        return String(collected.toByteArray(), Charsets.UTF_8)
    }
    override fun a(eventId: Int) {
        // A null b throws the prepared nj.w rather than a NullPointerException.
        val b = (payload as X3).b ?: throw nj.w
        val graph = (b as ux).j
        // The first argument is the size of graph.c read at call time.
        graph.a(graph.c.size, eventId)
    }

    // Retries while the server reports the request is still being processed, up to five attempts.
    suspend fun acceptTermsWithRetry(processId: String): Any {
        var attempt = 1

        while (attempt < 6) {
            val result = (payload as com.vk.push.core.feature.h).b(processId)
            // Only an error response carries an error; a success or a thrown failure gives null,
            // which ends the loop at once.
            val error = (result.getOrNull() as? EnrollmentAcceptTermsErrorResponse)?.error
            // At most four waits happen; for example, four processing errors with retryAfter 100
            // wait 100 ms each, and the fifth reply is returned as it is, even if it is still a
            // processing error, mapped to a Failure.
            if (error !is ErrorProcessingRequest || attempt >= 5) {
                val failure = result.exceptionOrNull()
                if (failure == null) {
                    return when (val response = result.getOrNull() as EnrollmentAcceptTermsResponse) {
                        is EnrollmentAcceptTermsSuccessResponse -> ru.evtatia.sdk.auth.acceptTerms.b(response.process)
                        is EnrollmentAcceptTermsErrorResponse -> ru.evtatia.sdk.auth.acceptTerms.c(response.error.toFailure())
                    }
                } else {
                    return ru.evtatia.sdk.auth.acceptTerms.c(failure as Failure)
                }
            } else {
                // A missing retryAfter retries at once; delay reads the value as milliseconds.
                val duration = (error.retryAfter ?: 0).toLong()
                delay(duration)
                attempt++
            }
        }
        return ru.evtatia.sdk.auth.acceptTerms.c(TechnicalFailure())
    }

    fun addLogEntry(type: Int, level: Int, message: String) {
        val entry = LogEntry(type, level, System.currentTimeMillis(), message)
        val queue = payload as LinkedBlockingQueue<Any>
        // Once 496 entries are held, the oldest is dropped before adding, so the size stays at 496
        // and stays under the 512 capacity, at which add would throw IllegalStateException.
        if (queue.size >= 496) queue.remove()
        queue.add(entry)
    }
    override suspend fun getUnixTime(): Result<Long> {
        return ru.evtatia.sdk.kassa.payments.api.a.b(ru.evtatia.sdk.auth.api.core.b(this, null, 1))
    }

    fun logWithLevel(source: zone.bi.mobile.fingerprint.api.b, type: Int, message: String, level: Int) {
        // The payload here is another holder whose payload is the log queue; the message is
        // prefixed with the source's text and a colon.
        val target = payload as TaggedHolder
        target.addLogEntry(
            type,
            level,
            "$source:$message"
        )
    }

    fun logException(source: zone.bi.mobile.fingerprint.api.b, e: CodedException) {
        // FatalCodedException and SevereCodedException map to type 2, level 3; any other
        // CodedException maps to type 1, level 2. A null message is logged as the text null.
        val severe = e is FatalCodedException || e is SevereCodedException
        val type = if (severe) 2 else 1
        val level = if (severe) 3 else 2
        val target = payload as TaggedHolder
        val m = e.message
        target.addLogEntry(
            type,
            level,
            "$source:$m"
        )
    }

    fun hasFingerprintSession(): Boolean {
        // The read locks this holder, which gives visibility only against writers that lock the
        // same object.
        val session = synchronized(this) { payload as Brg? }
        return session != null
    }

    fun appendQueryParam(value: Any, name: String) {
        val n = (payload as StringBuilder)
        // A separator goes before every pair but the first, giving a=1&b=2; only the value is
        // URL-encoded, and the name is appended raw.
        if (n.length > 0) n.append('&')
        val c = n.append(name).append('=')
        val encode: String
        try {
            encode = URLEncoder.encode(value.toString(), "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            ErrorHandler.handle(e)
            // UTF-8 is a charset every JVM must support, so this branch should not run; if it did,
            // name and = would stay appended with no value.
            return
        }
        c.append(encode)
    }
    fun requireFingerprint(): Brg {
        if (!hasFingerprintSession()) {
            // The message is built from a byte array at run time.
            throw SdkStateException(
                StringDecoder.decode(
                    byteArrayOf(
                        62, 107, 70, -124, 53, 69, 78, -46, 19, -29, 61, 72, -59, -103, -116, -44, 0,
                        14, 112, 16, -106, 69, 56, -92, -55, 72, 6, 43, -95, 6, 108, -117, -105, 119, -4, 98, -103, 99, 30,
                        -37, -70, -44, -112, 2, 78, 78, 8, 56
                    )
                ),
                0
            )
        }
        return payload as Brg
    }

    fun executeRequest(request: com.vk.push.core.network.http.j): com.vk.push.core.network.http.l {
        val client = payload as com.vk.push.core.network.http.h
        // f runs before every request, whichever path follows.
        client.f()
        // A null policy lookup for request.c sends the request straight to client.c; otherwise it
        // runs in a SuspendTask under runBlocking, holding the calling thread.
        if (com.vk.push.core.network.http.networkpolicy.k.e(request.c) == null) return client.c(request)
        val task = SuspendTask(client, request, null, 19)
        return runBlocking(EmptyCoroutineContext, task) as com.vk.push.core.network.http.l
    }
    fun getCallerIdentity(caller: CallerInfo): Result<com.vk.push.common.a> {
        val repository = payload as com.vk.push.core.data.repository.a
        try {
            var nameForUid = repository.a.a.packageManager.getNameForUid(caller.uid)
            // A null or blank name from the uid lookup falls back to the repository's lookup by
            // packageHint.
            if (nameForUid.isNullOrBlank()) {
                nameForUid = repository.a(caller.packageHint)
            }
            if (nameForUid.isNullOrBlank()) {
                throw IllegalStateException("Could not retrieve caller package name")
            }
            val name: String = nameForUid
            val context = repository.a.a
            // A missing package or an absent SHA-256 provider makes apkSignature null, which the
            // blank check below turns into an exception.
            val apkSignature = run {
                val packageInfo = try {
                    com.vk.push.core.remote.config.omicron.segment.a.N(context, name)
                } catch (e: PackageManager.NameNotFoundException) {
                    return@run null
                }
                val instance = try {
                    MessageDigest.getInstance("SHA-256")
                } catch (e: NoSuchAlgorithmException) {
                    return@run null
                }
                for (signature in com.vk.push.core.remote.config.omicron.segment.a.O(packageInfo)) {
                    // All signatures feed one SHA-256 digest in the order returned, so the same
                    // certificates in another order give a different hash.
                    instance.update(signature.toByteArray())
                }
                com.vk.push.core.remote.config.omicron.segment.a.J(instance.digest())
            }
            if (apkSignature.isNullOrBlank()) {
                throw IllegalStateException("Could not retrieve caller pub key")
            }
            return Result.success(com.vk.push.common.a(name, apkSignature))
        } catch (t: Throwable) {
            return Result.failure(t)
        }
    }
    suspend fun fetchDeviceId(): Result<String> {
        return (payload as StateStore).readDeviceId()
    }

    @Throws(com.vk.push.core.remote.config.omicron.k::class)
    fun parseRemoteConfig(c: String): com.vk.push.core.remote.config.omicron.a {
        try {
            ((payload as com.vk.push.core.feature.h).x as com.vk.push.common.d)
                .info("onConfigReceivedFromNetwork: $c")
            val jSONObject = JSONObject(c)
            val state = StateStore(3)
            // config_v and cond_s are required; a missing key or a wrong type throws
            // JSONException, which is rethrown as k.
            state.configVersion = jSONObject.getInt("config_v")
            state.condition = jSONObject.getString("cond_s")
            val config = jSONObject.optJSONObject("config")
            if (config != null) {
                for (key in config.keys()) {
                    val value = config.get(key)
                    if (value is JSONObject || value is JSONArray) {
                        // Nested objects and arrays are stored as their JSON text, while
                        // primitives are stored as they are; put takes the value first and the key
                        // second.
                        state.put(value.toString(), key)
                    } else {
                        state.put(value, key)
                    }
                }
            }
            val segments = jSONObject.optJSONObject("segments")
            if (segments != null) {
                val map = HashMap<String, String>(segments.length())
                for (key in segments.keys()) {
                    // getString coerces numbers and booleans to text, so any scalar segment value
                    // is accepted.
                    map[key] = segments.getString(key)
                }
                state.segments = map
            }
            return com.vk.push.core.remote.config.omicron.a(state)
        } catch (e: JSONException) {
            throw com.vk.push.core.remote.config.omicron.k(e)
        }
    }
    suspend fun storeDeviceId(c: String): Result<Unit> {
        return (payload as StateStore).writeDeviceId(c)
    }
    fun getBundleString(c: String): String? =
        (((payload as com.vk.push.core.data.source.a).z as LazyValue).value as Bundle?)?.getString(c)

    companion object {
        // Payload created for tags that need no outside argument.
        private fun initialPayload(tag: Int): Any? = when (tag) {
            // Capacity 512 bounds the log queue, which addLogEntry trims at 496.
            3 -> LinkedBlockingQueue<Any>(512)
            // Count 1, so a single countDown releases every awaitInit waiter.
            4 -> CountDownLatch(1)
            5 -> LazyValue(com.vk.push.core.data.imageloader.a(0))
            11 -> StringBuilder()
            19 -> CollectionFactory.create(EmptyValue)
            else -> null
        }

        /** Waits up to five seconds for initialization and reports whether an SDK instance is present. */
        @JvmStatic
        fun awaitInit(holder: TaggedHolder): Boolean {
            val latch = holder.payload as CountDownLatch
            // A latch that is already open answers at once without waiting.
            if (latch.count == 0L) {
                return SdkInstanceHolder.instance != null
            }
            return try {
                // A timeout after 5000 ms returns false even if an instance appears later.
                if (latch.await(5000L, TimeUnit.MILLISECONDS)) {
                    SdkInstanceHolder.instance != null
                } else {
                    false
                }
            } catch (_: InterruptedException) {
                // await clears the interrupt flag, so it is set again before reporting whether an
                // instance exists.
                Thread.currentThread().interrupt()
                SdkInstanceHolder.instance != null
            }
        }
    }
}
