package com.obrolio.telemetry

import com.obrolio.core.common.zhurnal.Uroven
import com.obrolio.core.common.zhurnal.ZhurnalSink
import io.opentelemetry.android.OpenTelemetryRum
import io.opentelemetry.android.OpenTelemetryRumImpl
import io.opentelemetry.api.common.Attributes
import io.opentelemetry.api.logs.Severity
import io.opentelemetry.sdk.OpenTelemetrySdk

/**
 * Приёмник Журнала, который пишет события в логи OpenTelemetry.
 * Уровень WARN передаётся как WARN, остальные — как INFO.
 */
class OtelZhurnalSink(rum: OpenTelemetryRum) : ZhurnalSink {

    // Именованный логгер из SDK OpenTelemetry, полученного от [rum].
    private val logger = ((rum as OpenTelemetryRumImpl).openTelemetry as OpenTelemetrySdk).sdkLoggerProvider.get(INSTRUMENTATION)

    /**
     * Example: sobytie "login", atributy {a=1, b=2} gives the body "login a=1 b=2" and the
     * attributes sobytie, a and b.
     */
    override fun zapisat(uroven: Uroven, sobytie: String, atributy: Map<String, String>) {
        // Атрибуты записи: имя события и все переданные пары.
        val attributes = Attributes.builder().apply {
            put("sobytie", sobytie)
            for ((key, value) in atributy) put(key, value)
        }.build()
        // Текст записи: имя события и пары key=value.
        val body = buildString {
            append(sobytie)
            for ((k, v) in atributy) append(" ").append(k).append("=").append(v)
        }
        // Only WARN keeps its level, and every other level is written as INFO.
        logger.logRecordBuilder()
            .setSeverity(if (uroven == Uroven.WARN) Severity.WARN else Severity.INFO)
            .setBody(body)
            .setAllAttributes(attributes)
            .emit()
    }

    private companion object {
        /**
         * Name under which the logger is taken from the provider.
         */
        const val INSTRUMENTATION = "obrolio.zhurnal"
    }
}
