// Stand-in for the OpenTelemetry Android agent's instrumentation contract (the agent's modules are not served).
package io.opentelemetry.android;

import android.content.Context;

public interface AndroidInstrumentation {
    void install(Context context, OpenTelemetryRum openTelemetryRum);

    String getName();
}
