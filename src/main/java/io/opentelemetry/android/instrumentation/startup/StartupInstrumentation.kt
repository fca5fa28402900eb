/*
 * Chooses a startup tracker and, if it is StartupTrackerImpl, gives it a tracer named
 * "otel.initialization.events" and starts tracing. The tracker is StartupState.instance if that is
 * already set. Otherwise it is the first StartupTracker found by ServiceLoader, and if none is
 * found, StartupState.defaultTracker.
 */
package io.opentelemetry.android.instrumentation.startup

import android.content.Context
import java.util.ServiceLoader
import io.opentelemetry.android.AndroidInstrumentation
import io.opentelemetry.android.OpenTelemetryRum
import io.opentelemetry.android.OpenTelemetryRumImpl
import io.opentelemetry.sdk.OpenTelemetrySdk

class StartupInstrumentation : AndroidInstrumentation {

    override fun install(context: Context, openTelemetryRum: OpenTelemetryRum) {
        if (StartupState.instance == null) {
            val loaded = ServiceLoader.load(StartupTracker::class.java).firstOrNull()
            if (loaded != null) {
                // Checked again before assignment so that an instance set since the first check is
                // kept and not overwritten.
                if (StartupState.instance == null) {
                    StartupState.instance = loaded
                }
            } else {
                val fallback = StartupState.defaultTracker
                if (StartupState.instance == null) {
                    StartupState.instance = fallback
                }
            }
        }

        val current = checkNotNull(StartupState.instance) { "instance can't be null here" }
        if (current is StartupTrackerImpl) {
            // The casts throw ClassCastException unless the RUM instance is OpenTelemetryRumImpl
            // backed by OpenTelemetrySdk.
            val tracer = ((openTelemetryRum as OpenTelemetryRumImpl).openTelemetry as OpenTelemetrySdk)
                .sdkTracerProvider
                .tracerBuilder("otel.initialization.events")
                .build()
            // The tracer is stored in the tracker before tracing starts with it.
            current.tracer.set(tracer)
            current.startTracing(tracer)
        }
    }

    /**
     * Identifies this instrumentation as "startup".
     */
    override fun getName(): String = "startup"

    fun uninstall(context: Context, openTelemetryRum: OpenTelemetryRum) {
    }
}
