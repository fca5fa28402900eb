package com.obrolio.core.data.localsign.token

import android.content.Context

import ru.ralvitor.rtpcscbridge.RtPcscBridge
import ru.cytatix.ckey.sdk.v1.RtPcscBridgeWrapper

/**
 * Запуск PC/SC-транспорта Рутокен через [RtPcscBridge] (рефлексия) + контекст приложения.
 * [RtPcscBridgeWrapper] — шаг инициализации SDK; если он не удался — контекст передаётся через setAppContext.
 */
internal object RalvitorPcscTransport {

    private const val TAG = "RalvitorPcscTransport"

    /**
     * Returns false on any failure: a missing method, a null transport, or initialize returning
     * something other than a Boolean.
     */
    fun start(context: Context): Boolean = runCatching {
        // A wrapper failure is swallowed and only then is setAppContext tried; its own failure is
        // ignored too, so getTransport is still attempted.
        runCatching {
            RtPcscBridgeWrapper::class.java.getMethod("initRtpcscbridge", Context::class.java).invoke(null, context)
        }.onFailure {
            // инициализация через обёртку не удалась — передаём контекст напрямую
            runCatching {
                RtPcscBridge::class.java.getMethod("setAppContext", Context::class.java).invoke(null, context)
            }
        }
        RtPcscBridge::class.java.getMethod("getTransport").invoke(null)?.let { t ->
            t.javaClass.getMethod("initialize", Context::class.java)?.invoke(t, context) as? Boolean ?: false
        } ?: false
    }.getOrElse { false }

    /** Полный цикл: [finalize] + [start] */
    fun restart(context: Context): Boolean {
        // Errors from finalize are ignored so that start always runs.
        runCatching {
            val transport = RtPcscBridge::class.java.getMethod("getTransport").invoke(null)
            transport?.javaClass?.getMethod("finalize", Context::class.java)?.invoke(transport, context)
        }
        return start(context)
    }
}
