/*
 * Runs DefaultBillingRepository against a real local HTTP server, so the Retrofit, Moshi and
 * error-parsing path is exercised as in the app. Tests set status and body, then call status().
 * The handler reads both fields at request time, so one server gives several answers in turn.
 */
package com.obrolio.core.data.billing

import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.network.auth.ApiErrorParser
import com.obrolio.core.network.billing.BillingApi
import com.obrolio.core.network.di.NetworkModule
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** How a repository call turns the server's answer into ApiResult: mapped value, server error, unreadable body, no network. */
class BillingRepositoryTest {
    /**
     * Port 0 lets the system pick a free port, which is read back when the base URL is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var status = 200
    private var body = ""

    /**
     * Lazy, so the context is registered and the server started only on the first repository use.
     */
    private val repository: DefaultBillingRepository by lazy {
        server.createContext("/billing/status") { ex ->
            val bytes = body.toByteArray()
            // The length is the UTF-8 byte count, not the character count: a Cyrillic letter takes
            // two bytes.
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.write(bytes)
            ex.close()
        }
        server.start()
        val moshi = NetworkModule.provideMoshi()
        val api = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/")
            .client(OkHttpClient())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(BillingApi::class.java)
        DefaultBillingRepository(api, ApiErrorParser(moshi))
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun statusIsMappedFromTheActivePackageAndPayer() = runBlocking {
        body = """{"package":{"status":"ACTIVE","signatureLimit":10,"signaturesUsed":4,"signaturesRemaining":6,"kind":"addon"},
            |"payer":{"inn":"7700000000","own":false}}""".trimMargin()
        val result = repository.status() as ApiResult.Success
        val active = result.value.activePackage!!
        assertEquals(true, active.active)
        assertEquals(true, active.isAddon)
        // No total from the server: the active package's remainder counts.
        assertEquals(6, result.value.totalRemaining)
        // A payer with own set to false comes out as paidByCompany true.
        assertEquals(true, result.value.paidByCompany)
    }

    @Test
    fun failuresBecomeErrorsOrNetworkError() = runBlocking {
        status = 402
        body = """{"error":"no_package","message":"Нет активного пакета"}"""
        assertEquals(ApiResult.Error(402, "no_package", "Нет активного пакета"), repository.status())

        status = 402
        body = "<html>gateway</html>"
        // A body that is not JSON still keeps the HTTP status, but has no code or message.
        assertEquals(ApiResult.Error(402, null, null), repository.status())

        status = 200
        body = """{"totalSignaturesRemaining":"many"}"""
        // A 200 answer whose field has the wrong type becomes a client-side error with status 0.
        assertEquals(ApiResult.Error(0, "malformed_response", "Некорректный ответ сервера."), repository.status())

        server.stop(0)
        // With the server stopped, the connection fails before any answer arrives, which maps to
        // NetworkError.
        assertEquals(ApiResult.NetworkError, repository.status())
    }
}
