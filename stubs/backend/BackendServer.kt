// Stand-in for the app's REST backend (authBaseUrl): an in-memory HTTP server on the loopback address that serves
// the endpoints of the app's Retrofit interfaces (com.obrolio.core.network.**). Not the real service.
package backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Instant
import java.util.concurrent.Executors

/** An error answer: `{"error": code, "message": text}` (what ApiErrorParser reads), plus [extra] fields. */
class ApiError(val status: Int, val error: String, message: String, val extra: Map<String, Any?> = emptyMap()) :
    RuntimeException(message)

/** A non-JSON answer. */
class Raw(val status: Int, val bytes: ByteArray, val type: String, val headers: Map<String, String> = emptyMap())

/** A long-lived answer (server-sent events), written outside the state lock. */
class Stream(val write: (OutputStream) -> Unit)

class Call(
    val method: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: ByteArray,
    val user: User?,
) {
    @Suppress("UNCHECKED_CAST")
    val json: Map<String, Any?> by lazy {
        if (body.isEmpty()) emptyMap()
        else runCatching { JSON.fromJson(String(body, Charsets.UTF_8)) as? Map<String, Any?> }.getOrNull()
            ?: throw ApiError(400, "bad_request", "Тело запроса не JSON-объект")
    }
    val me: User get() = user!!
    fun str(key: String): String? = json[key] as? String
    fun need(key: String): String = str(key)?.takeIf { it.isNotBlank() }
        ?: throw ApiError(422, "validation_failed", "Не заполнено поле $key", mapOf("failedFields" to listOf(key)))
    fun num(key: String): Long? = (json[key] as? Number)?.toLong() ?: str(key)?.toLongOrNull()
    fun header(name: String): String? = headers[name.lowercase()]
}

private class Route(val method: String, val parts: List<String>, val open: Boolean, val handler: (Call) -> Any?)

private val JSON = Moshi.Builder().build().adapter(Any::class.java)
private val RANDOM = SecureRandom()

fun json(value: Any?): String = JSON.toJson(value)
fun newId(bytes: Int = 12): String =
    ByteArray(bytes).also(RANDOM::nextBytes).joinToString("") { "%02x".format(it) }
fun digits(count: Int): String = (1..count).joinToString("") { RANDOM.nextInt(10).toString() }

/**
 * The server. [port] 0 takes a free port. [clock] gives the time in milliseconds (a test may move it on, e.g. to expire tokens);
 * [log] receives what the stand-in reports, including each one-time code it sends.
 */
class BackendServer(
    private val port: Int = 0,
    var clock: () -> Long = System::currentTimeMillis,
    val accessTtlSec: Int = 900,
    val refreshTtlSec: Int = 30 * 24 * 3600,
    val log: (String) -> Unit = { println("backend: $it") },
) {
    val store = Store()
    private val routes = ArrayList<Route>()
    private lateinit var http: HttpServer
    @Volatile var running = false
        private set

    /** "METHOD path status" of every call served, in order. */
    val served: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    val url: String get() = "http://127.0.0.1:${http.address.port}/"
    fun now(): Long = clock()
    fun iso(millis: Long = now()): String = Instant.ofEpochMilli(millis).toString()

    init {
        authRoutes()
        documentRoutes()
        signingRoutes()
        serviceRoutes()
        supportRoutes()
    }

    fun route(method: String, path: String, open: Boolean = false, handler: (Call) -> Any?) {
        routes += Route(method, path.split('/'), open, handler)
    }

    fun start(): BackendServer {
        http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend").apply { isDaemon = true } }
        http.createContext("/") { ex -> try { serve(ex) } finally { ex.close() } }
        running = true
        http.start()
        log("listening on $url")
        return this
    }

    fun stop() {
        running = false
        synchronized(store) { changed() }
        http.stop(0)
        (http.executor as java.util.concurrent.ExecutorService).shutdownNow()
    }

    /** Wakes the event streams after a change to the state. */
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    fun changed() = (store as Object).notifyAll()

    private fun serve(ex: HttpExchange) {
        val method = ex.requestMethod
        val path = ex.requestURI.rawPath.trim('/')
        val status = try {
            answer(ex, method, path)
        } catch (e: java.io.IOException) {
            -1
        }
        served += "$method $path $status"
    }

    private fun answer(ex: HttpExchange, method: String, path: String): Int {
        val segments = path.split('/').map { URLDecoder.decode(it, "UTF-8") }
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val body = ex.requestBody.readBytes()
        val result: Any? = try {
            val matches = routes.filter { it.parts.size == segments.size && it.parts.indices.all { i ->
                it.parts[i].startsWith("{") || it.parts[i] == segments[i] } }
            val route = matches.firstOrNull { it.method == method }
                ?: throw if (matches.isEmpty()) ApiError(404, "not_found", "Нет такого адреса")
                else ApiError(405, "method_not_allowed", "Метод не поддерживается")
            val params = route.parts.indices.filter { route.parts[it].startsWith("{") }
                .associate { route.parts[it].trim('{', '}') to segments[it] }
            synchronized(store) {
                val user = if (route.open) sessionUser(headers) else authorize(headers)
                route.handler(Call(method, params, query, headers, body, user)).also { changed() }
            }
        } catch (e: ApiError) {
            e
        } catch (e: RuntimeException) {
            log("$method $path failed: $e")
            ApiError(500, "internal_error", e.toString())
        }
        return when (result) {
            is Stream -> {
                ex.responseHeaders.add("Content-Type", "text/event-stream")
                ex.responseHeaders.add("Cache-Control", "no-cache")
                ex.sendResponseHeaders(200, 0)
                result.write(ex.responseBody)
                200
            }
            is ApiError -> send(ex, result.status, json(linkedMapOf("error" to result.error, "message" to result.message) + result.extra))
            is Raw -> {
                result.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
                send(ex, result.status, result.bytes, result.type)
            }
            is Map<*, *>, is List<*> -> send(ex, 200, json(result))
            else -> send(ex, 200, "{}")
        }
    }

    private fun send(ex: HttpExchange, status: Int, text: String) =
        send(ex, status, text.toByteArray(), "application/json; charset=utf-8")

    private fun send(ex: HttpExchange, status: Int, bytes: ByteArray, type: String): Int {
        if (status == 304) {
            ex.sendResponseHeaders(304, -1)
            return status
        }
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
        return status
    }

    private fun bearer(headers: Map<String, String>): String? =
        headers["authorization"]?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()

    private fun sessionUser(headers: Map<String, String>): User? =
        bearer(headers)?.let { store.sessions[it] }?.takeIf { it.accessExpires > now() }?.let { store.users[it.userId] }

    private fun authorize(headers: Map<String, String>): User {
        val token = bearer(headers) ?: throw ApiError(401, "unauthorized", "Требуется вход")
        val session = store.sessions[token] ?: throw ApiError(401, "invalid_token", "Сессия недействительна")
        if (session.accessExpires <= now()) throw ApiError(401, "token_expired", "Срок действия токена истёк")
        return store.users[session.userId] ?: throw ApiError(401, "invalid_token", "Пользователь удалён")
    }

    // ---- The stand-in's own calls: what the carriers, operators and payment provider do on the real service ----

    /** A carrier sends a waybill for the driver with [driverPhone]; returns the document id. */
    fun deliverDocument(driverPhone: String, fields: Map<String, Any?>): String = synchronized(store) {
        deliver(driverPhone, fields).also { changed() }
    }

    /** The payment provider confirms a purchase of [planId] by [phone]: only a test calls this, nothing in the server does. */
    fun markPaid(phone: String, planId: String) = synchronized(store) { pay(phone, planId); changed() }

    /** A support operator answers in a conversation. */
    fun operatorReply(conversationId: String, text: String) = synchronized(store) {
        postSupportMessage(conversationId, "operator", "Оператор", text); changed()
    }
}

/** Runs the stand-in on its own: `backend.BackendServerKt [port]` (default 8080). */
fun main(args: Array<String>) {
    val server = BackendServer(port = args.firstOrNull()?.toInt() ?: 8080)
    server.route("POST", "_stand-in/documents", open = true) { c ->
        mapOf("id" to server.deliver(c.need("driverPhone"), c.json))
    }
    server.start()
    Thread.currentThread().join()
}
