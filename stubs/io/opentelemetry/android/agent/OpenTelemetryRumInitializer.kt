// Stand-in for the OpenTelemetry Android agent's initializer (the agent's modules are not served): it builds an
// OpenTelemetry SDK whose logs and traces go over OTLP/HTTP to the configured endpoint (the served OTel Java
// exporters), with the configured resource, and installs the enabled instrumentations found on the class path.
package io.opentelemetry.android.agent

import android.app.Application
import io.opentelemetry.android.AndroidInstrumentation
import io.opentelemetry.android.OpenTelemetryRum
import io.opentelemetry.android.OpenTelemetryRumImpl
import io.opentelemetry.api.common.Attributes
import io.opentelemetry.exporter.otlp.http.logs.OtlpHttpLogRecordExporter
import io.opentelemetry.exporter.otlp.http.trace.OtlpHttpSpanExporter
import io.opentelemetry.sdk.OpenTelemetrySdk
import io.opentelemetry.sdk.logs.SdkLoggerProvider
import io.opentelemetry.sdk.logs.export.BatchLogRecordProcessor
import io.opentelemetry.sdk.resources.Resource
import io.opentelemetry.sdk.trace.SdkTracerProvider
import io.opentelemetry.sdk.trace.export.BatchSpanProcessor
import java.time.Duration
import java.util.ServiceLoader

class EndpointConfig {
    var endpoint: String = ""
    var headers: Map<String, String> = emptyMap()
}

class HttpTransport {
    var timeout: Duration = Duration.ofSeconds(10)
}

class HttpConfig {
    val transport = HttpTransport()
}

/** Disk buffering of exports: the stand-in keeps no disk cache, whatever is set. */
class CacheSource {
    var enabled: Boolean = false
    var persisted: Boolean = false
}

class InstrumentationSource(val available: List<AndroidInstrumentation>) {
    /** Names of the instrumentations to install; all found ones at first. */
    val instrumentationNames: MutableSet<String> = available.mapTo(LinkedHashSet()) { it.name }
}

class InstrumentationEntry(val source: InstrumentationSource, name: String) {
    /** The instrumentation of this kind, or null when it is not on the class path. */
    val lazyValue: Lazy<AndroidInstrumentation?> = lazy { source.available.firstOrNull { it.name == name } }
}

class InstrumentationConfig(source: InstrumentationSource) {
    val crashReporter = InstrumentationEntry(source, "crash")
    val anr = InstrumentationEntry(source, "anr")
    val activityLifecycle = InstrumentationEntry(source, "activity")
    val fragmentLifecycle = InstrumentationEntry(source, "fragment")
    val networkChange = InstrumentationEntry(source, "network")
    val slowRendering = InstrumentationEntry(source, "slowrendering")
    val screenOrientation = InstrumentationEntry(source, "screen_orientation")
}

class ResourceScope {
    internal val attributes = Attributes.builder()

    fun attribute(key: String, value: String) {
        attributes.put(key, value)
    }
}

class RumConfiguration internal constructor(source: InstrumentationSource) {
    val endpointConfig = EndpointConfig()
    val httpConfig = HttpConfig()
    val cacheSource = CacheSource()
    val instrumentationConfig = InstrumentationConfig(source)
    var resource: ResourceScope.() -> Unit = {}
}

object OpenTelemetryRumInitializer {

    fun install(application: Application, configure: RumConfiguration.() -> Unit): OpenTelemetryRum {
        val source = InstrumentationSource(
            ServiceLoader.load(AndroidInstrumentation::class.java, application.classLoader).toList(),
        )
        val config = RumConfiguration(source).apply(configure)
        val base = config.endpointConfig.endpoint.trimEnd('/')
        val headers = config.endpointConfig.headers
        val timeout = config.httpConfig.transport.timeout
        val resource = Resource.getDefault().merge(Resource.create(ResourceScope().apply(config.resource).attributes.build()))
        val logExporter = OtlpHttpLogRecordExporter.builder()
            .setEndpoint("$base/v1/logs").setTimeout(timeout)
            .apply { headers.forEach { (k, v) -> addHeader(k, v) } }.build()
        val spanExporter = OtlpHttpSpanExporter.builder()
            .setEndpoint("$base/v1/traces").setTimeout(timeout)
            .apply { headers.forEach { (k, v) -> addHeader(k, v) } }.build()
        val sdk = OpenTelemetrySdk.builder()
            .setLoggerProvider(
                SdkLoggerProvider.builder().setResource(resource)
                    .addLogRecordProcessor(BatchLogRecordProcessor.builder(logExporter).build()).build(),
            )
            .setTracerProvider(
                SdkTracerProvider.builder().setResource(resource)
                    .addSpanProcessor(BatchSpanProcessor.builder(spanExporter).build()).build(),
            )
            .build()
        val rum = OpenTelemetryRumImpl(sdk)
        source.available.filter { it.name in source.instrumentationNames }.forEach { it.install(application, rum) }
        return rum
    }
}
