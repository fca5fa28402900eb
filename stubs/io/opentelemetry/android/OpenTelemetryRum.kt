// Stand-in for the OpenTelemetry Android agent's RUM handle (the agent's modules are not served): it holds the
// OpenTelemetry SDK that the stand-in initializer built.
package io.opentelemetry.android

import io.opentelemetry.api.OpenTelemetry
import io.opentelemetry.sdk.OpenTelemetrySdk

interface OpenTelemetryRum {
    val openTelemetry: OpenTelemetry
}

class OpenTelemetryRumImpl(override val openTelemetry: OpenTelemetrySdk) : OpenTelemetryRum
