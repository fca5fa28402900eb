package com.obrolio.core.common.zhurnal

/**
 * Тонкий фасад структурного журналирования клиента.
 *
 * Модулям не нужен импорт бэкенда телеметрии — они зовут [sobytie] или [sboy]
 * с плоскими атрибутами, а приложение ставит [sink].
 *
 * Для всех событий:
 *  - null-атрибуты опускаются, длинные значения обрезаются до [MAX_ZNACHENIE] символов;
 *  - НИКОГДА не роняет вызывающий код: исключения [sink] проглатываются;
 *  - [sink] по умолчанию тихий.
 */
internal object Zhurnal {

    /** Куда уходят значения. По умолчанию — тихо. */
    @Volatile
    var sink: ZhurnalSink = ZhurnalSink { _, _, _ -> }

    /**
     * Limit counts characters including the trailing ellipsis, so a trimmed value is exactly this
     * long.
     */
    const val MAX_ZNACHENIE = 600

    fun sobytie(imya: String, vararg atributy: Pair<String, Any?>) = zapisat(Uroven.INFO, imya, atributy)

    fun sboy(imya: String, vararg atributy: Pair<String, Any?>) = zapisat(Uroven.WARN, imya, atributy)

    private fun zapisat(uroven: Uroven, sobytie: String, atributy: Array<out Pair<String, Any?>>) {
        // For duplicate attribute names, the last non-null value wins, since put overwrites.
        val mapa = buildMap {
            atributy.forEach { (imya, znachenie) ->
                // Null-значения опускаются.
                if (znachenie != null) put(imya, obrezat(znachenie.toString()))
                Unit
            }
        }
        try {
            // The sink is read once per call; being volatile, a replaced sink is seen by other
            // threads.
            sink.zapisat(uroven, sobytie, mapa)
        } catch (_: Throwable) {
            // Телеметрия не валит поток: сбой слушателя не должен обрушить вызывающего.
        }
    }

    /** Лимит длины: длинные строки обрезаются и завершаются многоточием. */
    private fun obrezat(znachenie: String): String {
        if (znachenie.length <= MAX_ZNACHENIE) return znachenie
        // A 1000-character value keeps its first 599 characters plus "…", 600 in all.
        return znachenie.take(MAX_ZNACHENIE - 1) + "…"
    }
}
