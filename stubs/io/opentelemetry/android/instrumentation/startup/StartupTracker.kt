// Stand-in for the OpenTelemetry Android agent's app-start tracking (the agent's modules are not served): the
// tracker records the app start as a span once StartupInstrumentation hands it a tracer.
package io.opentelemetry.android.instrumentation.startup

import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.Tracer
import java.util.concurrent.atomic.AtomicReference

interface StartupTracker {
    fun startTracing(tracer: Tracer)
}

class StartupTrackerImpl : StartupTracker {
    val tracer = AtomicReference<Tracer?>()
    private val startNanos = System.nanoTime()
    var span: Span? = null
        private set

    override fun startTracing(tracer: Tracer) {
        span = tracer.spanBuilder("AppStart")
            .setStartTimestamp(System.currentTimeMillis() - (System.nanoTime() - startNanos) / 1_000_000, java.util.concurrent.TimeUnit.MILLISECONDS)
            .startSpan()
    }
}

object StartupState {
    @Volatile
    var instance: StartupTracker? = null
    val defaultTracker: StartupTracker by lazy { StartupTrackerImpl() }
}
