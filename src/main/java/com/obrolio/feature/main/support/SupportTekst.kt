package com.obrolio.feature.main.support

import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.support.model.Dostupnost
import com.obrolio.core.data.support.model.Obrashchenie
import com.obrolio.core.data.support.model.Uchastnik
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

// Чистые (не-Compose) помощники чата поддержки.

/** Краткие дни недели (1=пн … 7=вс). */
private val DNI = listOf("пн", "вт", "ср", "чт", "пт", "сб", "вс")

private val VREMYA = DateTimeFormatter.ofPattern("HH:mm")
private val DEN_MESYATS = DateTimeFormatter.ofPattern("d MMM", Locale("ru"))
private val DEN_MESYATS_GOD = DateTimeFormatter.ofPattern("d MMM yyyy", Locale("ru"))
private val DEN_POLNYY = DateTimeFormatter.ofPattern("d MMMM", Locale("ru"))

/** Дни недели строкой: «пн–пт», «пн, чт», «ежедневно». */
fun dniKorotko(weekdays: List<Int>): String {
    // Out-of-range, repeated and unordered days are dropped first, so [4, 1, 1, 9] becomes [1, 4]
    // and yields "пн, чт". An empty result gives "".
    val nabor = weekdays.filter { it in 1..7 }.distinct().sorted()
    if (nabor.isEmpty()) return ""
    if (nabor.size == 7) return "ежедневно"
    val podryad = nabor.zipWithNext().all { (a, b) -> b == a + 1 }
    return when {
        // A dash range needs at least three consecutive days, so [1, 2] stays "пн, вт" and [1..5]
        // becomes "пн–пт".
        podryad && nabor.size > 2 -> "${DNI[nabor.first() - 1]}–${DNI[nabor.last() - 1]}"
        else -> nabor.joinToString(", ") { DNI[it - 1] }
    }
}

/**
 * IANA-таймзона в короткую метку: «мск» для Europe/Moscow и пустой строки,
 * «Europe/Samara» → «Samara», «Europe/London» → «London».
 */
fun zonaKorotko(tz: String): String = when {
    // An empty zone counts as Moscow. Only the part before the first slash is cut, so
    // "America/Argentina/Buenos_Aires" gives "Argentina/Buenos Aires", and "UTC" stays "UTC".
    tz == "Europe/Moscow" || tz.isEmpty() -> "мск"
    else -> tz.substringAfter('/').replace('_', ' ')
}

/** Время отправки/ответа: сегодня → «HH:MM»; вчера → «вчера»; раньше → «26 мая». */
fun vremyaKorotko(iso: String?, segodnya: LocalDate = LocalDate.now(), zona: ZoneId = ZoneId.systemDefault()): String {
    // The day is taken in zona, so 23:30Z is 02:30 of the next day at UTC+3.
    val dt = mestnoe(iso, zona) ?: return ""
    val den = dt.toLocalDate()
    return when {
        den == segodnya -> dt.format(VREMYA)
        den == segodnya.minusDays(1) -> "вчера"
        // trimEnd removes a trailing dot left by the abbreviated month. In the other branch
        // replace removes the dot before the year.
        den.year == segodnya.year -> dt.format(DEN_MESYATS).trimEnd('.')
        else -> dt.format(DEN_MESYATS_GOD).replace(". ", " ")
    }
}

/** Дата-разделитель чата: «Сегодня» / «Вчера» / «25 мая» (этот год) / «25 мая 2026». */
fun denRazdelitel(iso: String?, segodnya: LocalDate = LocalDate.now(), zona: ZoneId = ZoneId.systemDefault()): String {
    val den = mestnoe(iso, zona)?.toLocalDate() ?: return ""
    return when {
        den == segodnya -> "Сегодня"
        den == segodnya.minusDays(1) -> "Вчера"
        else -> den.format(if (den.year == segodnya.year) DEN_POLNYY else DEN_MESYATS_GOD).replace(". ", " ")
    }
}

/** Ключ дня (LocalDate.toString) для группировки/разделителей, либо "". */
fun klyuchDnya(iso: String?, zona: ZoneId = ZoneId.systemDefault()): String =
    mestnoe(iso, zona)?.toLocalDate()?.toString().orEmpty()

/** Время сообщения «HH:MM» всегда (для строки со временем под пузырём). */
fun vremyaSoobshcheniya(iso: String?, zona: ZoneId = ZoneId.systemDefault()): String =
    mestnoe(iso, zona)?.format(VREMYA).orEmpty()

/**
 * A null or unparseable ISO-8601 instant gives null, which every caller turns into "".
 */
private fun mestnoe(iso: String?, zona: ZoneId): ZonedDateTime? =
    iso?.let { runCatching { Instant.parse(it).atZone(zona) }.getOrNull() }

/** Плашка «вне рабочих часов»: null, если оператор на связи или доступность неизвестна. */
fun plashkaVneChasov(d: Dostupnost?): String? {
    // When there is no schedule, a generic text is used instead of days and hours.
    if (d == null || d.online) return null
    val r = d.raspisanie ?: return "Сейчас оператора нет — сообщение примем и ответим в рабочее время."
    val dni = dniKorotko(r.weekdays)
    val chasy = r.start
    return "Сейчас оператора нет — сообщение примем, ответим $dni с $chasy ${zonaKorotko(r.timezone)}".trim()
}

/** Чат недоступен: сервер сообщил об этом кодом или ответил 502/503. */
fun chatNedostupen(r: ApiResult<*>): Boolean =
    r is ApiResult.Error && (r.code == "support_unavailable" || r.httpCode == 502 || r.httpCode == 503)

/** Текст ошибки по результату запроса; для успеха — пустая строка. */
fun oshibkaTekst(r: ApiResult<*>, deystvie: String = "Не получилось"): String? = when (r) {
    is ApiResult.Success -> ""
    ApiResult.NetworkError -> "Нет сети. Проверьте подключение и попробуйте ещё раз."
    is ApiResult.Error -> {
        val o = r

        // Error codes are checked before HTTP status, so a 401 carrying a known code gets that
        // code's text. A 401 is checked before the 5xx range.
        when {
            o.code == "rate_limited" -> "Слишком часто. Подождите минуту и попробуйте снова."
            o.code == "conversation_closed" -> "Обращение закрыто. Начните новое, если вопрос остался."
            o.code == "not_found" -> "Обращение не найдено — возможно, оно удалено."
            o.code == "support_unavailable" ->
                "Чат временно недоступен. Напишите на support@helpdesk.example — ответим письмом."
            o.code == "conversation_limit_reached" ->
                "Открытых обращений уже $MAX_OTKRYTYKH. Продолжите одно из них — ответим там."
            o.code == "validation_failed" ->
                o.message?.takeIf { it.isNotBlank() } ?: "Сообщение не принято: проверьте текст."
            o.httpCode == 401 -> "Сессия истекла. Войдите заново."
            o.httpCode >= 500 -> "Чат временно недоступен. Попробуйте позже."
            else -> o.message?.takeIf { it.isNotBlank() } ?: "$deystvie. Попробуйте ещё раз."
        }
    }
}

/**
 * Подзаголовок переписки в шапке: для закрытого — кем закрыто, для открытого —
 * «Открыто» и строка доступности поддержки.
 */
fun podzagolovokPerepiski(o: Obrashchenie?, dostupnost: Dostupnost?): String {
    // A missing conversation gives "", not null.
    if (o == null) return ""
    if (!o.otkryto) return stadiya(o).tekst
    return listOfNotNull("Открыто", dostupnost?.let(::tekstDostupnosti))
        .joinToString(" · ")
}

/** Лейбл стадии разговора + тон значка. */
fun stadiya(o: Obrashchenie): Stadiya = when {
    !o.otkryto -> Stadiya(
        when (o.zakrytoKem) {
            Uchastnik.KLIENT -> "Закрыто вами"
            Uchastnik.OPERATOR -> "Закрыто поддержкой"
            Uchastnik.SISTEMA -> "Закрыто автоматически"
            else -> "Закрыто"
        },
        TonStadii.ZAKRYTO,
    )

    // Reached only for open conversations, because closed ones match first.
    o.neprochitano > 0 -> Stadiya("Ответили", TonStadii.OTVETILI)
    else -> Stadiya("Открыто", TonStadii.OBYCHNYY)
}

/** Счётчик длины поля ввода — показывается начиная с [SCHETCHIK_S] символов. */
fun schetchik(tekst: String): String? =
    if (tekst.length >= SCHETCHIK_S) "${tekst.length} / $MAX_TEKST" else null

/** Можно ли отправить: текст без крайних пробелов не пуст и не длиннее [MAX_TEKST]. */
fun mozhnoOtpravit(tekst: String): Boolean {
    // Length is counted after trimming. 4000 characters plus surrounding spaces still passes,
    // though the untrimmed counter may show e.g. 4005 / 4000.
    val t = tekst.trim()
    return t.isNotEmpty() && t.length <= MAX_TEKST
}

/** Максимальная длина сообщения. */
const val MAX_TEKST = 4000
/**
 * Shown in the conversation-limit error text.
 */
const val MAX_OTKRYTYKH = 3
/**
 * The counter appears 500 characters before MAX_TEKST.
 */
const val SCHETCHIK_S = 3500

/** Строка доступности под заголовком чата. */
fun tekstDostupnosti(d: Dostupnost): String {
    val r = d.raspisanie
    return when {
        // While online, the end hour is added only if it is non-blank. While offline, the full
        // hours line needs a non-blank start.
        d.online -> r
            ?.takeIf { it.end.isNotBlank() }
            ?.let { "Поддержка на связи · до ${it.end} ${zonaKorotko(it.timezone)}" }
            ?: "Поддержка на связи"
        r != null && r.start.isNotBlank() ->
            "Ответим в рабочие часы: ${dniKorotko(r.weekdays)} с ${r.start} до ${r.end} ${zonaKorotko(r.timezone)}"
                .trim()

        else -> "Ответим в рабочие часы"
    }
}

/** Текст пустого списка обращений. */
const val PUSTO_TEKST =
    "Обращений пока нет. Напишите нам — ответим здесь, в приложении."
