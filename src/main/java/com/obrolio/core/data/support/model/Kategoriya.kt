package com.obrolio.core.data.support.model

/**
 * Категория обращения в поддержку. [kod] — код категории
 * (`technical_problem` | `consultation` | `suggestion`), [nazvanie] — русское название.
 */
enum class Kategoriya(val kod: String, val nazvanie: String) {
    TEKHNICHESKAYA("technical_problem", "Техническая проблема"),
    KONSULTACIYA("consultation", "Консультация"),
    PREDLOZHENIE("suggestion", "Предложение");

    companion object {
        /**
         * Matching is exact and case-sensitive. A null or unknown code returns null instead of
         * throwing.
         */
        fun poKodu(kod: String?): Kategoriya? = entries.firstOrNull { it.kod == kod }
    }
}
