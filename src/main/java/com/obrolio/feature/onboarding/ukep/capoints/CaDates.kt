/*
 * Splits and joins slot strings of the form "date time" and turns them into Russian labels for the
 * booking screens. Parsing returns null on bad input, and each label function falls back to its
 * input or to an empty string instead of throwing.
 */
package com.obrolio.feature.onboarding.ukep.capoints

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Разбор и форматирование дат/слотов записи. */
internal object CaDates {

    private val ru = Locale("ru")

    private val slotFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
    private val dayOfWeekShort = DateTimeFormatter.ofPattern("EEE", ru)
    private val dayMonth = DateTimeFormatter.ofPattern("d MMMM", ru)
    /**
     * LLLL is the standalone month form, so the title reads «Май» rather than the genitive «мая»
     * that dayMonth produces.
     */
    private val monthYear = DateTimeFormatter.ofPattern("LLLL", ru)

    fun dateOf(slot: String): String = slot.trim().substringBefore(' ')

    fun slotOf(date: String, time: String): String = "$date $time"

    /**
     * With no space, substringAfter yields "" and the original slot is returned whole, so "10:00"
     * stays "10:00".
     */
    fun timeOf(slot: String): String = slot.trim().substringAfter(' ', "").ifBlank { slot }

    fun parseDate(date: String): LocalDate? = runCatching { LocalDate.parse(date) }.getOrNull()

    fun parseSlot(slot: String): LocalDateTime? =
        runCatching { LocalDateTime.parse(slot.trim(), slotFormat) }.getOrNull()

    fun dayNumber(date: String): String = parseDate(date)?.dayOfMonth?.toString() ?: date

    /** Короткий ярлык дня: «пн». */
    fun weekdayShort(date: String): String =
        parseDate(date)?.format(dayOfWeekShort)?.trim('.') ?: ""

    /** Полный заголовок дня: «Пн, 18 мая». */
    fun dayTitle(date: String): String {
        val d = parseDate(date) ?: return date
        // Any dot around the short weekday is stripped before the first letter is capitalised.
        val wd = d.format(dayOfWeekShort).trim('.')
            .replaceFirstChar { it.uppercase(ru) }
        return "$wd, ${d.format(dayMonth)}"
    }

    /** Название месяца: «Май». */
    fun monthTitle(date: String): String {
        val d = parseDate(date) ?: return ""
        return d.format(monthYear).replaceFirstChar { it.uppercase(ru) }
    }

    /** «2026-05-18 10:00» → «Пн, 18 мая, 10:00». */
    fun slotTitle(slot: String): String {
        val dt = parseSlot(slot) ?: return slot
        // The time part is the raw text after the space, not reformatted from dt.
        return "${dayTitle(dt.toLocalDate().toString())}, ${timeOf(slot)}"
    }

    /**
     * Указание часового пояса пункта относительно Москвы (Москва = UTC+3):
     * «время московское» либо «время местное, ±N ч к московскому».
     */
    fun timezoneNote(officeMinutes: Int): String {
        // Integer division truncates toward zero. An office offset of 330 minutes gives 150/60 =
        // 2, and 120 minutes gives -1, which prints as "-1 ч" through the else branch.
        val diff = (officeMinutes - MOSCOW_OFFSET_MINUTES) / 60
        return when {
            diff == 0 -> "время московское"
            diff > 0 -> "время местное, +$diff ч к московскому"
            else -> "время местное, $diff ч к московскому"
        }
    }

    private const val MOSCOW_OFFSET_MINUTES = 180
}
