package com.obrolio.core.data.ca.model

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Одна строка «куда записан»: дата и время по-русски, затем адрес в одну строку. */
fun CaBookingRecord.strokaZapisi(): String {
    // slot "yyyy-MM-dd HH:mm": разбираем как есть → "2 июня, 16:00"; если не разобрался — исходная строка.
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
    val moment = runCatching { LocalDateTime.parse(slot, formatter) }
        .map { "${it.toLocalDate().format(DateTimeFormatter.ofPattern("d MMMM", Locale("ru")))}, ${it.toLocalTime()}" }
        .getOrDefault(slot)
    // Blank parts are dropped, so a blank city or address leaves no stray comma.
    val adres = listOf(city, address).filter(String::isNotBlank).joinToString(", ")
    // If both halves are blank, the result is an empty string with no " · ".
    return listOf(moment, adres).filter(String::isNotBlank).joinToString(" · ")
}
