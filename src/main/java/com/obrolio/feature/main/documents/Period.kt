package com.obrolio.feature.main.documents

import java.time.LocalDate

/** Период ленты: с [from] по [to] включительно и его название. */
data class Period(val from: LocalDate, val to: LocalDate, val nazvanie: String) {
    companion object {
        fun segodnya(t: LocalDate) = Period(t, t, "Сегодня")
        /**
         * A single day, the day before t.
         */
        fun vchera(t: LocalDate) = Period(t.minusDays(1), t.minusDays(1), "Вчера")

        /** Окно в 7 дней, включая [t]. */
        fun nedelya(t: LocalDate) = Period(t.minusDays(6), t, "7 дней")

        /** Окно в 30 дней, включая [t]. */
        fun mesyats(t: LocalDate) = Period(t.minusDays(29), t, "30 дней")

        /** Произвольный диапазон: [from]/[to] в любом порядке, упорядочиваем по возрастанию.
         *  Название: один день — его дата; в одном месяце — «15–17.01»; иначе — «30.01–2.02». */
        fun svoi(from: LocalDate, to: LocalDate): Period {
            // Arguments are swapped when given in reverse, so od ≤ po2.
            val (od, po2) = if (from <= to) from to to else to to from
            val nazvanie = when {
                od == po2 -> korotkayaData(od)
                // The year is checked too, so the same month in different years uses the full
                // form. Names never show a year.
                od.month == po2.month && od.year == po2.year ->
                    "${od.dayOfMonth}–${korotkayaData(po2)}"

                else -> "${korotkayaData(od)}–${korotkayaData(po2)}"
            }
            return Period(od, po2, nazvanie)
        }

        /** «5.01»: день без ведущего нуля, месяц из двух цифр. */
        private fun korotkayaData(d: LocalDate): String =
            "${d.dayOfMonth}.${"%02d".format(d.monthValue)}"
    }
}
