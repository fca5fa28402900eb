/*
 * Exchanges a token through the gate API. It serializes the request to JSON, posts it to the
 * token-exchange path of the default base URL, and suspends until the enqueued OkHttp call's
 * callback resumes it. The request passes through the holder's request processor. The client is
 * built from the holder's client provider with its network interceptor added.
 */
package app.spay

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import spay.seamlessAuth.core.data.network.request.ExchangeTokenRequest

internal class TokenExchangeClient(
    private val context: IntegrityClientHolder
) {
    suspend fun exchangeToken(exchangeRequest: ExchangeTokenRequest): Any? {
        // The path is appended directly, so the resolved base URL must end with a slash for the
        // two to join.
        val requestUrl = resolveBaseUrl(SpayGateApiConfig.DEFAULT) + "token-exchange"
        val builder = Request.Builder()

        // Тело запроса пустое, если сериализация не удалась
        val requestJson = runCatching { JsonSerializer.serialize(exchangeRequest) }.getOrNull()
        builder.post((requestJson ?: "").toRequestBody())
        builder.addHeader("Accept", "application/json")
        builder.addHeader("Content-Type", "application/json")
        builder.url(requestUrl)

        val holder = context
        holder.requestProcessor.process(builder.build())
        val request = holder.requestProcessor.process(builder.build())
        val clientProvider = holder.clientProvider

        // The continuation is handed to the enqueue callback together with shared refs for the
        // response code and the last response. Only an IOException thrown while building or
        // enqueuing resumes it here, with ConnectionFailure.
        return suspendCoroutine<Any?> { continuation ->
            val responseCode = Ref.IntRef()
            responseCode.element = 7
            val lastResponse = Ref.ObjectRef<Response>()
            logRequest(request)
            try {
                HttpClientProvider.configure(
                    clientProvider,
                    OkHttpClient.Builder().addNetworkInterceptor(clientProvider.networkInterceptor)
                ).build().newCall(request)
                    .enqueue(com.vk.push.core.data.source.a(continuation, responseCode, lastResponse, 5))
            } catch (e: IOException) {
                continuation.resume(ConnectionFailure())
            } finally {
                lastResponse.element?.body?.close()
            }
        }
    }
}
