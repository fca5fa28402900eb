/*
 * Runs the real OkHttp client from NetworkModule, with its auth interceptor, authenticator and
 * token refresher, against a local JDK HTTP server. The /api handler records every Authorization
 * header and answers 200 only for "Bearer new-access". The /auth/refresh handler counts its calls.
 * It returns a new token pair only while refreshStatus is 200 and the body carries the old refresh
 * token. Afterwards the tests read storage, the recorded headers and the refresh count. The logout
 * test also collects the AuthEventBus to see the event.
 */
package com.obrolio.core.network.auth

import androidx.test.core.app.ApplicationProvider
import com.obrolio.core.network.device.ClientInfoInterceptor
import com.obrolio.core.network.device.DeviceIdProvider
import com.obrolio.core.network.di.NetworkModule
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The API client's session rules: a 401 refreshes the tokens once and repeats the call; a refused refresh ends the session. */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    /**
     * Port 0 lets the system pick a free port, and every URL below reads the port back from
     * server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var refreshStatus = 200
    /**
     * Incremented on the server's handler thread. It is read only after execute() has returned.
     */
    private var refreshCalls = 0
    private val seenAuth = mutableListOf<String?>()

    /**
     * In-memory token storage that starts with the old pair. The test observes the refresher only
     * through save and clear.
     */
    private val storage = object : TokenStorage {
        override var accessToken: String? = "old-access"
        override var refreshToken: String? = "old-refresh"
        override fun save(accessToken: String, refreshToken: String) {
            this.accessToken = accessToken
            this.refreshToken = refreshToken
        }
        override fun clear() {
            accessToken = null
            refreshToken = null
        }
    }
    private val bus = AuthEventBus()

    /**
     * Registers both contexts and starts the server, so each test calls it exactly once, after
     * setting refreshStatus.
     */
    private fun client(): OkHttpClient {
        server.createContext("/api") { ex ->
            val auth = ex.requestHeaders.getFirst("Authorization")
            seenAuth += auth
            val ok = auth == "Bearer new-access"
            // A length of -1 sends headers only, with no body.
            ex.sendResponseHeaders(if (ok) 200 else 401, -1)
            ex.close()
        }
        server.createContext("/auth/refresh") { ex ->
            refreshCalls++
            val body = ex.requestBody.readBytes().decodeToString()
            // A refresh succeeds only if the stored refresh token is in the JSON body, so a
            // passing test also shows that the refresher sent it.
            val ok = refreshStatus == 200 && body.contains("\"refreshToken\":\"old-refresh\"")
            val json = """{"accessToken":"new-access","expiresInSec":900,"refreshToken":"new-refresh","refreshExpiresInSec":3600}"""
            // The length is counted in chars, which equals the byte count here because the JSON is
            // plain ASCII.
            ex.sendResponseHeaders(if (ok) 200 else 401, if (ok) json.length.toLong() else -1)
            if (ok) ex.responseBody.write(json.toByteArray())
            ex.close()
        }
        server.start()
        val baseUrl = "http://127.0.0.1:${server.address.port}/"
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val clientInfo = ClientInfoInterceptor(context, DeviceIdProvider(context))
        val moshi = NetworkModule.provideMoshi()
        // The refresh API is created through the lambda against the same base URL. The refresher
        // shares the storage with AuthInterceptor, and the event bus with the tests.
        val refresher = TokenRefresher(storage, { NetworkModule.provideRefreshApi(clientInfo, moshi, baseUrl) }, DeviceIdProvider(context), bus)
        return NetworkModule.provideOkHttpClient(AuthInterceptor(storage, refresher), clientInfo, TokenAuthenticator(refresher), false)
    }

    private fun get(client: OkHttpClient) =
        client.newCall(Request.Builder().url("http://127.0.0.1:${server.address.port}/api").build()).execute().use { it.code }

    @After
    fun stop() = server.stop(0)

    @Test
    fun unauthorizedCallRefreshesOnceAndRepeatsWithTheNewToken() {
        val code = get(client())
        assertEquals(200, code)
        // Exactly two requests reached /api: the first, with the old token, got 401, and the
        // repeat carried the refreshed one.
        assertEquals(listOf("Bearer old-access", "Bearer new-access"), seenAuth)
        assertEquals(1, refreshCalls)
        assertEquals("new-access" to "new-refresh", storage.accessToken to storage.refreshToken)
    }

    @Test
    fun refusedRefreshClearsTheSessionAndAnnouncesTheLogout() {
        refreshStatus = 401
        val events = mutableListOf<AuthEvent>()
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val job = GlobalScope.launch(Dispatchers.Unconfined, start = CoroutineStart.UNDISPATCHED) { bus.events.collect { events += it } }
        val code = get(client())
        job.cancel()
        // After one refused refresh the 401 stands as the final answer, with no second refresh
        // attempt.
        assertEquals(401, code)
        assertEquals(1, refreshCalls)
        assertNull(storage.accessToken)
        assertNull(storage.refreshToken)
        assertEquals(listOf(AuthEvent.LoggedOut), events)
    }
}
