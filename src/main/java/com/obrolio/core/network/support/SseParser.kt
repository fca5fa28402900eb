package com.obrolio.core.network.support

/**
 * Построчный разбор потока Server-Sent Events. Один объект — один поток:
 * состояние кадра хранится между вызовами.
 *
 * После двоеточия имени поля отбрасывается один пробел, остальное значение
 * принимается как есть.
 */
class SseParser {
    /**
     * Set by any data line, even an empty one, so a bare "data:" still yields a frame and newlines
     * go only between lines.
     */
    private var estData = false
    private var id: String? = null
    private var event: String = "message"
    private val data = StringBuilder()

    /**
     * Отдаёт строку потока. Собранный кадр приходит только по пустой строке
     * (границе кадра) и только если в нём был `data:` или `event:` не `message`.
     * Последний `id` сохраняется между кадрами.
     */
    fun stroka(raw: String): SseKadr? {
        // Handles CRLF streams, where splitting on LF leaves a trailing CR.
        val stroka = raw.removeSuffix("\r")
        if (stroka.isEmpty()) return zavershit()
        if (stroka.startsWith(":")) return null // SSE-комментарий, игнорируем.
        val dvoetochie = stroka.indexOf(':')
        val imyaPolya = if (dvoetochie == -1) stroka else stroka.substring(0, dvoetochie)
        // A field with no colon gets an empty value, so a bare "data" line appends an empty line.
        val znachenie =
            if (dvoetochie == -1) "" else stroka.substring(dvoetochie + 1).removePrefix(" ")
        when (imyaPolya) {
            "id" -> id = znachenie
            "event" -> event = znachenie
            "data" -> {
                // Несколько data-строк соединяются переводом строки.
                if (estData) data.append('\n')
                data.append(znachenie)
                estData = true
            }
            // Прочие поля игнорируются.
        }
        return null
    }

    private fun zavershit(): SseKadr? {
        val sobran = if (!estData && event == "message") {
            null // пустые строки без данных — не событие.
        } else {
            SseKadr(id, event, data.toString())
        }
        // Event and data reset per frame, but id is kept, so a frame without "id:" reports the
        // previous one.
        event = "message"
        data.setLength(0)
        estData = false
        return sobran
    }
}
