package com.obrolio.core.data.edo

// Операторы ЭДО: код → отображаемое название в UI
const val SBIS_CODE = "sbis"

/**
 * Case is ignored when matching; an unknown code comes back unchanged, not lowercased.
 */
fun operatorDisplayName(code: String): String = when (code.lowercase()) {
    "kontur" -> "Контур"
    "sberkorus" -> "СберКорус"
    "astral" -> "Астрал"
    "sbis" -> "СБИС"
    else -> code
}
