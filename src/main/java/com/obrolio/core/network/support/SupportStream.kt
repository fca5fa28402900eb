/*
 * Opens one long-lived HTTP GET to the support events endpoint and turns its body, line by line,
 * into SseKadr frames through an SseParser. Each collection of the flow makes a new request and
 * gets a fresh parser. A non-blank lastEventId is sent as Last-Event-ID. A watcher coroutine
 * cancels the OkHttp call when the collector is cancelled. The flow runs on Dispatchers.IO because
 * execute and readUtf8Line block.
 */
package com.obrolio.core.network.support

import java.io.IOException
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Поток кадров SSE-канала `GET /support/events`. При обрыве или HTTP-ошибке
 * поток завершается ошибкой и сам не переподключается.
 */
@Singleton
class SupportStream @Inject constructor(
    client: OkHttpClient,
    @Named("authBaseUrl") private val baseUrl: String,
) : SupportStreamSource {

    // SSE-поток долгоживущий: таймаут чтения отключён.
    private val client: OkHttpClient =
        client.newBuilder().readTimeout(0, TimeUnit.MILLISECONDS).build()

    // Holds the open stream connection until the collecting coroutine cancels.
    @Suppress("BlockingMethodInNonBlockingContext")
    override fun kadry(lastEventId: String?): Flow<SseKadr> = flow {
        // Trailing slashes are trimmed from the base URL, so a base ending in "/" or "//" still
        // gives a single slash before support.
        val zapros = Request.Builder()
            .url(baseUrl.trimEnd('/') + "/support/events")
            .header("Accept", "text/event-stream")
            .header("Cache-Control", "no-cache")
            .apply { if (!lastEventId.isNullOrBlank()) header("Last-Event-ID", lastEventId) }
            .build()
        val vyzov = client.newCall(zapros)
        coroutineScope {
            // Отмена коллектора отменяет вызов и прерывает блокирующее чтение.
            val storozh = launch(start = CoroutineStart.UNDISPATCHED) {
                // Starting UNDISPATCHED puts the watcher inside try before execute runs, so a
                // cancellation at any point reaches finally.
                try { awaitCancellation() } finally { vyzov.cancel() }
            }
            // use closes the response on a normal end, an HTTP error and cancellation alike.
            vyzov.execute().use { otvet ->
                if (!otvet.isSuccessful) {
                    // For example, a 401 reply fails the flow with the message "support events:
                    // HTTP 401".
                    throw IOException("support events: HTTP ${otvet.code}")
                }
                val istochnik = otvet.body?.source() ?: throw IOException("support events: пустое тело")
                val parser = SseParser()
                // readUtf8Line возвращает null на конце потока.
                while (true) {
                    // The parser emits only on a blank line, so trailing lines without a closing
                    // blank line are dropped at end of stream.
                    val stroka = istochnik.readUtf8Line() ?: break
                    val kadr = parser.stroka(stroka)
                    if (kadr != null) emit(kadr)
                }
            }
            // coroutineScope waits for its children, and awaitCancellation never returns, so
            // without this cancel the flow would not complete after the stream ends.
            storozh.cancel()
        }
    }.flowOn(Dispatchers.IO)
}
