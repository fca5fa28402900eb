package com.obrolio.core.common.zhurnal

/**
 * Приёмник структурного журналирования, подставляемый приложением в [Zhurnal].
 * Исключения из [zapisat] проглатывает [Zhurnal].
 */
fun interface ZhurnalSink {
    /**
     * Receives only non-null values, each at most MAX_ZNACHENIE characters long.
     */
    fun zapisat(
        uroven: Uroven,
        sobytie: String,
        atributy: Map<String, String>,
    )
}
