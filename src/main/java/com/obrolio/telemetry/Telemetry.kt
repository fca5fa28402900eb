package com.obrolio.telemetry

import android.app.Application
import android.os.Build
import com.obrolio.core.common.zhurnal.Zhurnal
import io.opentelemetry.android.agent.OpenTelemetryRumInitializer
import java.time.Duration

/**
 * Телеметрия: адрес коллектора, заголовки, атрибуты ресурса (сервис, версия, устройство) и перенаправление Журнала.
 * Пустой endpoint отключает телеметрию.
 */
object Telemetry {

    // Заголовок с ключом телеметрии.
    const val HEADER_KEY = "X-Telemetry-Key"

    // Имя сервиса в ресурсе.
    const val SERVICE_NAME = "obrolio-android"

    private const val TAG = "Telemetry"

    /** Нормализация endpoint: обрезаем пробелы и завершающие слэши; пустой результат — null. */
    fun normalizeEndpoint(raw: String): String? =
        raw.trim().trimEnd('/').takeIf { it.isNotEmpty() }

    /** Заголовки экспорта: для пустого ключа — без заголовков. */
    fun headersFor(key: String): Map<String, String> =
        if (key.isBlank()) emptyMap() else mapOf(HEADER_KEY to key.trim())

    /** Версия приложения для ресурса. */
    fun appVersion(): String = "1.2.0 (40)"

    /**
     * Запуск телеметрии и замена приёмника Журнала.
     * Ошибка запуска не прерывает работу приложения.
     */
    fun init(app: Application, endpoint: String, key: String, deviceId: () -> String) {
        // Example: " a/b// " becomes "a/b", and a blank value becomes null.
        val ep = normalizeEndpoint(endpoint)
        if (ep == null) {
            // With no endpoint, nothing is installed and Zhurnal keeps its current sink.
            return
        }
        // Any exception from install or sink creation is swallowed, so app startup goes on and the
        // old sink stays.
        runCatching {
            val rum = OpenTelemetryRumInitializer.install(app) {
                with(endpointConfig) {
                    this.endpoint = ep
                    headers = headersFor(key)
                }
                with(httpConfig) {
                    transport.timeout = Duration.ofMillis(510)
                }
                // The cache is switched off and not persisted.
                cacheSource.enabled = false
                cacheSource.persisted = false
                with(instrumentationConfig) {
                    // Crash и ANR: имя инструмента убирается из списка.
                    with(crashReporter) { lazyValue.value?.name?.let { source.instrumentationNames.remove(it) } }
                    with(anr) { lazyValue.value?.name?.let { source.instrumentationNames.remove(it) } }
                    // Остальные инструменты: имя добавляется в список.
                    with(activityLifecycle) { lazyValue.value?.name?.let { source.instrumentationNames.add(it) } }
                    with(fragmentLifecycle) { lazyValue.value?.name?.let { source.instrumentationNames.add(it) } }
                    with(networkChange) { lazyValue.value?.name?.let { source.instrumentationNames.add(it) } }
                    with(slowRendering) { lazyValue.value?.name?.let { source.instrumentationNames.add(it) } }
                    with(screenOrientation) { lazyValue.value?.name?.let { source.instrumentationNames.add(it) } }
                }
                // Атрибуты ресурса: сервис, версия, устройство и ОС.
                resource = {
                    attribute("service.name", SERVICE_NAME)
                    attribute("service.version", appVersion())
                    attribute("device.id", deviceId())
                    attribute("device.model", "${Build.MANUFACTURER} ${Build.MODEL}")
                    attribute("os.version", Build.VERSION.RELEASE ?: "")
                    attribute("os.api_level", Build.VERSION.SDK_INT.toString())
                }
            }
            // The sink is replaced only after install returned without throwing.
            Zhurnal.sink = OtelZhurnalSink(rum)
        }.onFailure { err ->
            err.message
        }
    }
}
