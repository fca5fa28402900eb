// Stand-in for the OpenTelemetry Android agent's app-start tracking (the agent's modules are not served): once
// StartupInstrumentation hands it a tracer, the tracker records the start, from the process start until then, as a span.
package io.opentelemetry.android.instrumentation.startup

import android.os.Process
import android.os.SystemClock
import io.opentelemetry.api.trace.Tracer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

interface StartupTracker {
    fun startTracing(tracer: Tracer)
}

class StartupTrackerImpl : StartupTracker {
    val tracer = AtomicReference<Tracer?>()

    override fun startTracing(tracer: Tracer) {
        val sinceStart = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
        tracer.spanBuilder("AppStart")
            .setStartTimestamp(System.currentTimeMillis() - sinceStart, TimeUnit.MILLISECONDS)
            .startSpan()
            .end()
    }
}

object StartupState {
    @Volatile
    var instance: StartupTracker? = null
    val defaultTracker: StartupTracker by lazy { StartupTrackerImpl() }
}
