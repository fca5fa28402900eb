package com.obrolio.feature.onboarding.ukep.issue

import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.regex.Pattern

import org.json.JSONObject

/*
 * Разбор ответа удостоверяющего центра (УЦ) в понятную человеку причину и следующее действие.
 */

/** Причина: ждём ли дальше или это окончательный исход, текст для человека и что ему сделать. */
data class Prichina(
    val tip: TipPrichiny,
    val tekst: String? = null,
    val deystvie: DeystvieCheloveka? = null,
)

const val TELEFON_UC = "8 800 301-30-24"

/** Пороги ожидания ответа УЦ, в секундах. */
const val OZHIDANIE_ZATYANULOS_SEK = 45
const val OZHIDANIE_DOLGO_SEK = 180

private const val TEKST_STARAYA_PRIVYAZKA =
    "На телефоне остался ключ от прошлой попытки, и удостоверяющий центр его больше не знает. " +
        "Сбросим привязку и начнём заново — приложение удалять НЕ нужно."

/**
 * Сообщение исключения в читаемом виде: ведущие части вида `пакет.КлассException` отбрасываются,
 * результат обрезается до 160 символов.
 */
fun chelovecheskiy(e: Throwable?): String {
    val m = e?.message?.trim().orEmpty()
    if (m.isBlank()) return "неизвестная ошибка"
    // Отбрасываем ведущие сегменты с именами классов исключений.
    val saha = m.split(": ")
        .dropWhile { Pattern.compile("[A-Za-z.$]*(Exception|Error)").matcher(it).matches() }
    // If every segment is an exception class name, dropWhile leaves nothing and the whole message
    // is kept. Example: "java.io.IOException: timeout" gives "timeout".
    val s = if (saha.isNotEmpty()) saha.joinToString(": ") else m
    return s.obrezat()
}

/**
 * Причина по исключению: сначала разбираем текст сообщения; если он не дал терминальной причины,
 * решаем по типу исключения.
 */
fun prichinaIzIsklyucheniya(e: Throwable?): Prichina {
    val msg = e?.message
    // IOException messages get a null code, so a text without a known phrase counts as a network
    // failure. Other exceptions get 0, which skips both the network branch and the 5xx branch.
    val byTekst = raspoznatOtvetUC(msg.orEmpty(), httpCode = if (e is IOException) null else 0)
    // Only a terminal result from the text is kept. A waiting result is replaced by a terminal
    // reason based on the exception type, so an exception always ends with an action for the
    // person.
    if (byTekst.tip == TipPrichiny.TERMINAL) return byTekst
    return when (e) {
        is UnknownHostException ->
            Prichina(TipPrichiny.TERMINAL,
                "Пропала связь. Проверьте интернет и продолжите — заявка сохранена, начинать заново не нужно.",
                DeystvieCheloveka.PRODOLZHIT)
        is SocketTimeoutException, is SocketException ->
            Prichina(TipPrichiny.TERMINAL,
                "Пропала связь. Проверьте интернет и продолжите — заявка сохранена, начинать заново не нужно.",
                DeystvieCheloveka.PRODOLZHIT)
        else ->
            Prichina(TipPrichiny.TERMINAL,
                "Не получилось: ${chelovecheskiy(e)}. Заявка сохранена — попробуйте продолжить.",
                DeystvieCheloveka.PRODOLZHIT)
    }
}

const val POCHTA_PODDERZHKI = "support@company.example"

/** Имя компонента из сообщения УЦ, например «Компонент имени: PHONE (…)» → «PHONE». */
private val KOMPONENT_IMENI = Regex("Компонент имени:\\s*([^(]+?)\\s*(?:\\(|$)")

/**
 * Разбираем сырое сообщение УЦ. [httpCode] — код ответа, если он известен; без него ответ
 * считается сетевой ошибкой.
 */
fun raspoznatOtvetUC(syroy: String?, httpCode: Int? = null): Prichina {
    // All phrase checks below use lowercase literals against this lowercased copy. The display
    // text is taken from the original body.
    val s = (syroy ?: "").lowercase()
    val text = soobshchenieIz(syroy ?: "")

    // Ключ на телефоне от прошлой попытки, УЦ его не знает — нужен сброс привязки.
    if (pokhozheNaStaruyuPrivyazku(s)) {
        // The phrase checks come before the network check, so these reasons stay terminal even
        // when there is no HTTP code.
        return Prichina(
            TipPrichiny.TERMINAL,
            TEKST_STARAYA_PRIVYAZKA,
            DeystvieCheloveka.SBROS_PRIVYAZKI,
        )
    }
    // Имя ключа уже занято — тоже лечится сбросом привязки.
    if (s.contains("такое имя ключа уже существует", false) ||
        s.contains("key name already exists", false)
    ) {
        return Prichina(
            TipPrichiny.TERMINAL,
            TEKST_STARAYA_PRIVYAZKA,
            DeystvieCheloveka.SBROS_PRIVYAZKI,
        )
    }
    if (snilsZanyatDrugimNomerom(s)) {
        return Prichina(
            TipPrichiny.TERMINAL,
            "В удостоверяющем центре ваш СНИЛС уже привязан к другому номеру телефона. С этого номера " +
                "выпустить подпись нельзя: войдите с прежнего номера или позвоните в УЦ «Росэлторг»: " +
                "$TELEFON_UC.",
            DeystvieCheloveka.PODDERZHKA,
        )
    }
    // Код подтверждения уже использован — нужен новый.
    if (s.contains("used more than once", false) ||
        s.contains("уже использован", false) ||
        s.contains("уже был использован", false)
    ) {
        return Prichina(
            TipPrichiny.TERMINAL,
            "Этот код уже был использован — второй раз он не сработает. Запросим новый.",
            DeystvieCheloveka.OBNOVIT_QR,
        )
    }
    // УЦ отклонил конкретное поле анкеты.
    if (s.contains("invalid_rdns", false)) {
        // The regex runs on the raw text because the lowercased copy no longer matches
        // "Компонент". Example: "Компонент имени: PHONE (x)" gives "PHONE". The lazy group stops
        // before "(" or at the end.
        val komponent = KOMPONENT_IMENI.find(syroy ?: "")?.groupValues?.get(1)?.trim()
        val pole = if (komponent.isNullOrBlank()) "одно из полей анкеты" else "поле «$komponent»"
        return Prichina(
            TipPrichiny.TERMINAL,
            "Удостоверяющий центр не принял ${pole}. Проверьте его в анкете и отправьте заявку снова — " +
                "остальное вводить заново не придётся.",
            DeystvieCheloveka.ISPRAVIT_ANKETU,
        )
    }

    if (s.contains("не заданы обязательные атрибуты", false)) {
        return Prichina(
            TipPrichiny.TERMINAL,
            "В анкете не хватает адреса: проверьте индекс, город и улицу и отправьте заявку снова.",
            DeystvieCheloveka.ISPRAVIT_ANKETU,
        )
    }

    // Прошлый запрос ещё обрабатывается — ждём.
    if (s.contains("pending_requests_exist", false) ||
        s.contains("необработанные запросы", false)
    ) {
        return Prichina(
            TipPrichiny.ZHDYOM_S_PRICHINOY,
            "Удостоверяющий центр ещё закрывает ваш прошлый запрос. Обычно это несколько минут — " +
                "просто ждём, нажимать ничего не нужно.",
        )
    }

    // Заявка в УЦ ещё не появилась — ждём.
    if (s.contains("не найдена ни заявка", false) ||
        s.contains("заявка не найдена", false)
    ) {
        return Prichina(
            TipPrichiny.ZHDYOM_S_PRICHINOY,
            "Удостоверяющий центр ещё готовит запрос на выпуск. Обычно это минута-две.",
        )
    }

    // Нет кода ответа или явная сетевая ошибка.
    if (httpCode == null ||
        s.contains("сетевая ошибка", false) ||
        s.contains("timeout", false) ||
        s.contains("unknownhost", false)
    ) {
        // With no code, any message not caught by the phrases above is treated as a connection
        // problem, not shown to the person.
        return Prichina(
            TipPrichiny.ZHDYOM_S_PRICHINOY,
            "Нет связи с сервером. Проверьте интернет — заявка не потеряется, продолжим сами.",
        )
    }
    if (httpCode != null && httpCode >= 500)
        return Prichina(
            TipPrichiny.ZHDYOM_S_PRICHINOY,
            "Наш сервис отвечает с ошибкой. Ждём — заявка не теряется.",
        )

    // Показываем ответ УЦ, если он не из обычных «ещё не готово».
    if (text.isNotBlank() &&
        !s.contains("not_ready", false) &&
        !s.contains("qr not ready", false) &&
        !s.contains("не готов", false) &&
        !s.contains("не сформирован", false) &&
        !s.contains("учётная запись создаётся", false) &&
        !s.contains("учетная запись создается", false) &&
        !s.contains("запрос на выпуск сертификата отправлен", false)
    ) {
        return Prichina(
            TipPrichiny.ZHDYOM_S_PRICHINOY,
            "Удостоверяющий центр ответил: «${text.obrezat()}». Продолжаем ждать.",
        )
    }
    // This is reached when the text is blank or is one of the usual "not ready yet" replies.
    return Prichina(TipPrichiny.ZHDYOM)
}

/**
 * Текст сообщения из тела ответа. Для JSON ищем по ключам сначала в объекте "data", затем в корне;
 * если ничего не нашлось — пустая строка. Не JSON — тело как есть.
 */
fun soobshchenieIz(body: String): String {
    val trimmed = body.trim()
    if (!trimmed.startsWith("{")) return trimmed
    // A body that starts with "{" but fails to parse is returned trimmed, as it came.
    val obj = runCatching { JSONObject(trimmed) }.getOrNull() ?: return trimmed
    // Without "data", both lookups read the root object.
    val data = obj.optJSONObject("data") ?: obj
    for (key in listOf("message", "statusMessage", "description", "error", "status")) {
        val znachenie = data.optString(key).takeIf { it.isNotBlank() } ?: obj.optString(key).takeIf { it.isNotBlank() }
        if (znachenie != null) return znachenie
    }
    // A JSON body without any known key gives an empty string, so the reply is not quoted to the
    // person.
    return ""
}

/** Обрезает строку до [max] символов, ставя в конце многоточие. */
private fun String.obrezat(max: Int = 160): String {
    if (length <= max) return this
    // The result is at most max characters. Example: 200 characters become 159 plus "…", which is
    // 160. trimEnd can make it shorter.
    return take(max - 1).trimEnd() + "…"
}
