/*
 * Checks Telemetry and OtelZhurnalSink: that Zhurnal events reach a local log collector with the
 * key header, device id and service name; that a blank endpoint leaves Zhurnal.sink unchanged; and
 * that the sink maps levels and writes each event as a body plus attributes. Telemetry.init
 * replaces the global Zhurnal.sink, so the sink present when the test instance is built is kept in
 * a field and restored after each test.
 */
package com.obrolio.telemetry

import com.obrolio.core.common.zhurnal.Uroven
import com.obrolio.core.common.zhurnal.Zhurnal
import com.sun.net.httpserver.HttpServer
import io.opentelemetry.android.OpenTelemetryRumImpl
import io.opentelemetry.api.common.AttributeKey
import io.opentelemetry.api.logs.Severity
import io.opentelemetry.sdk.OpenTelemetrySdk
import io.opentelemetry.sdk.common.CompletableResultCode
import io.opentelemetry.sdk.logs.SdkLoggerProvider
import io.opentelemetry.sdk.logs.data.LogRecordData
import io.opentelemetry.sdk.logs.export.LogRecordExporter
import io.opentelemetry.sdk.logs.export.SimpleLogRecordProcessor
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TelemetryTest {

    /**
     * Captured when the test instance is created, before any init in that test runs.
     */
    private val appSink = Zhurnal.sink

    @After
    fun restoreSink() {
        Zhurnal.sink = appSink
    }

    @Test
    fun zhurnalRecordsReachTheCollector() {
        val received = LinkedBlockingQueue<Pair<String?, String>>()
        // Port 0 lets the system choose a free port, which is read back from collector.address.
        val collector = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        collector.createContext("/v1/logs") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.ISO_8859_1)
            // Queues the key header and the body for the test thread to take.
            received.add(exchange.requestHeaders.getFirst(Telemetry.HEADER_KEY) to body)
            // A length of -1 means the response has no body.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        collector.start()
        try {
            // Spaces and the trailing slash are trimmed off the endpoint.
            Telemetry.init(RuntimeEnvironment.getApplication(), " http://127.0.0.1:${collector.address.port}/ ", " k1 ") { "device-7" }
            // The attribute whose value is null must be dropped, which the last assertion checks.
            Zhurnal.sobytie("vhod", "metod" to "pin", "pusto" to null)

            // Waits up to 20 seconds, because the export is sent asynchronously.
            val (key, body) = received.poll(20, TimeUnit.SECONDS) ?: error("no export reached the collector")
            assertEquals("k1", key)
            assertTrue(body, body.contains("vhod metod=pin"))
            assertTrue(body.contains("device-7"))
            assertTrue(body.contains(Telemetry.SERVICE_NAME))
            assertTrue(!body.contains("pusto"))
        } finally {
            // stop(0) shuts the server down without waiting.
            collector.stop(0)
        }
    }

    @Test
    fun blankEndpointLeavesTheSinkAndBlankKeySendsNoHeader() {
        val before = Zhurnal.sink
        // After trimming, " / " leaves an empty endpoint, so init must keep the sink that was
        // already there.
        Telemetry.init(RuntimeEnvironment.getApplication(), " / ", "k") { "d" }
        assertSame(before, Zhurnal.sink)
        // A key made only of spaces gives no headers at all.
        assertEquals(emptyMap<String, String>(), Telemetry.headersFor("  "))
    }

    @Test
    fun sinkKeepsWarnAndWritesOtherLevelsAsInfo() {
        val records = mutableListOf<LogRecordData>()
        val exporter = object : LogRecordExporter {
            override fun export(logs: Collection<LogRecordData>): CompletableResultCode {
                records += logs
                return CompletableResultCode.ofSuccess()
            }
            override fun flush() = CompletableResultCode.ofSuccess()
            override fun shutdown() = CompletableResultCode.ofSuccess()
        }
        // Builds an SDK whose log records pass through a simple processor to the in-memory
        // exporter, so each record is exported as soon as it is emitted.
        val sdk = OpenTelemetrySdk.builder()
            .setLoggerProvider(SdkLoggerProvider.builder().addLogRecordProcessor(SimpleLogRecordProcessor.create(exporter)).build())
            .build()
        val sink = OtelZhurnalSink(OpenTelemetryRumImpl(sdk))

        // Writes a WARN event with one attribute, then an INFO event with none.
        sink.zapisat(Uroven.WARN, "sboy", mapOf("kod" to "500"))
        sink.zapisat(Uroven.INFO, "vhod", emptyMap())

        assertEquals(listOf(Severity.WARN, Severity.INFO), records.map { it.severity })
        // The body is the event name followed by key=value pairs; an event without attributes
        // keeps just its name, as the second record shows.
        assertEquals("sboy kod=500", records[0].body.asString())
        // The event name is also kept as the "sobytie" attribute, and each map entry becomes an
        // attribute of its own.
        assertEquals("sboy", records[0].attributes.get(AttributeKey.stringKey("sobytie")))
        assertEquals("500", records[0].attributes.get(AttributeKey.stringKey("kod")))
        assertEquals("vhod", records[1].body.asString())
    }
}
