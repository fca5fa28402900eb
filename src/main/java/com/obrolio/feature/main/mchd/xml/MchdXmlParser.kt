/*
 * Reads an XML document in one forward pass with a pull parser, copying attributes of selected
 * elements into local variables, and then builds a ParsedMchd with display-ready values. Two flags
 * record whether the cursor is inside СвДоверит or СвУпПред, so grantor and ФИО attributes are
 * read only within those sections; matching end tags clear the flags. Each МашПолн element adds a
 * permission numbered in document order. Blank grantor, INN and grantee values become a dash.
 */
package com.obrolio.feature.main.mchd.xml

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.ByteArrayInputStream

object MchdXmlParser {

    fun parse(xmlBytes: ByteArray): ParsedMchd {
        val parser = Xml.newPullParser().apply {
            // With namespace processing off, attributes are looked up with a null namespace.
            setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            // A null encoding makes the parser detect the encoding from the document itself.
            setInput(ByteArrayInputStream(xmlBytes), null)
        }

        var surname = ""
        var firstName = ""
        var patronymic = ""
        var dovNumber = ""
        var dovDateRaw = ""
        var validToRaw = ""
        var grantorName = ""
        var grantorInn = ""
        var counter = 0
        val permissions = ArrayList<ParsedPermission>()

        var inSvDover = false
        var inSvOrg = false

        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> {
                    when (parser.name) {
                        "СвДов" -> {
                            // A missing attribute becomes an empty string, and a repeated СвДов
                            // overwrites earlier values.
                            dovNumber   = parser.getAttributeValue(null, "НомДовер")       ?: ""
                            dovDateRaw  = parser.getAttributeValue(null, "ДатаВыдДовер")   ?: ""
                            validToRaw  = parser.getAttributeValue(null, "СрокДейст")       ?: ""
                        }
                        "СвУпПред" -> inSvOrg = true
                        "ФИО" -> {
                            // While the surname is still empty, each ФИО here overwrites the name;
                            // once a surname is captured, later ФИО elements are ignored.
                            if (inSvOrg && surname.isEmpty()) {
                                surname    = parser.getAttributeValue(null, "Фамилия")  ?: ""
                                firstName  = parser.getAttributeValue(null, "Имя")      ?: ""
                                patronymic = parser.getAttributeValue(null, "Отчество") ?: ""
                            }
                        }
                        "СвДоверит" -> inSvDover = true
                        "СвРосОрг" -> if (inSvDover) {
                            // If both СвРосОрг and ИПДовер appear in the section, the later one
                            // wins.
                            grantorName = parser.getAttributeValue(null, "НаимОрг")     ?: ""
                            grantorInn  = parser.getAttributeValue(null, "ИННЮЛ")       ?: ""
                        }
                        "ИПДовер" -> if (inSvDover) {
                            grantorName = parser.getAttributeValue(null, "НаимИП") ?: ""
                            if (grantorName.isBlank()) {
                                // If ОГРНИП is also missing, the parentheses come out empty.
                                grantorName = "ИП (ОГРНИП ${parser.getAttributeValue(null, "ОГРНИП") ?: ""})"
                            }
                            grantorInn = parser.getAttributeValue(null, "ИННФЛ") ?: ""
                        }
                        "МашПолн" -> {
                            // The counter is incremented before use, so the first permission gets
                            // code 02.01.
                            counter++
                            val name = parser.getAttributeValue(null, "НаимПолн") ?: ""
                            permissions += ParsedPermission(formatShortCode(counter), name)
                        }
                    }
                }
                XmlPullParser.END_TAG -> when (parser.name) {
                    "СвДоверит" -> inSvDover = false
                    "СвУпПред"  -> inSvOrg   = false
                }
            }
            // Parse errors thrown by next() are not caught here and reach the caller.
            event = parser.next()
        }

        // For example, surname "A", empty first name and patronymic "C" give "A C".
        val granteeName = listOf(surname, firstName, patronymic)
            .filter { it.isNotBlank() }
            .joinToString(" ")

        return ParsedMchd(
            number        = formatNumber(dovNumber, dovDateRaw),
            grantorName   = grantorName.ifBlank { "—" },
            grantorInn    = grantorInn.ifBlank { "—" },
            granteeName   = granteeName.ifBlank { "—" },
            validTo       = formatDate(validToRaw),
            permissions   = permissions,
        )
    }

    //  Formatting helpers
    private fun formatDate(raw: String): String {
        // The year is read from chars 0–3, the month from 5–6 and the day from 8–9, and separators
        // are not checked. Anything past ten chars is dropped, and shorter input, including empty,
        // is returned unchanged.
        if (raw.length < 10) return raw
        val y = raw.substring(0, 4)
        val m = raw.substring(5, 7)
        val d = raw.substring(8, 10)
        return "$d.$m.$y"
    }

    private fun formatNumber(rawNumber: String, rawDate: String): String {
        if (rawNumber.isBlank()) return "—"
        // Falls back to a fixed year when the issue date is shorter than four chars.
        val year = if (rawDate.length >= 4) rawDate.substring(0, 4) else "2026"
        // Builds a base-31 hash of up to eight lowercased letters or digits, with Int overflow
        // wrapping. It masks the sign bit and keeps the value modulo 100000, padded to five
        // digits. For example, "ab" gives 97*31+98 = 3105, which becomes "03105". Different
        // numbers can collide.
        val suffix = rawNumber
            .filter(Char::isLetterOrDigit)
            .lowercase()
            .take(8)
            .fold(0) { acc, c -> acc * 31 + c.code }
            .let { (it and 0x7FFFFFFF) % 100_000 }
            .toString()
            .padStart(5, '0')
        return "МЧД-$year-$suffix"
    }

    /**
     * The index is padded to two digits but never truncated, so 100 gives "02.100".
     */
    private fun formatShortCode(index: Int): String =
        "02.${index.toString().padStart(2, '0')}"
}
