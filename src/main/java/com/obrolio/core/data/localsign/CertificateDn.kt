package com.obrolio.core.data.localsign

/**
 * Минимальный парсер X.509 Distinguished Name (RFC 4514) в пары атрибут=значение.
 *
 * Обрабатывает экранирование обратным слэшем, кавычки, пробелы вокруг ключей и значений,
 * несколько атрибутов на RDN через `+` и hex-значения вида `#...`.
 */
object CertificateDn {

    // Значение вида `#<hex>` — DER-кодированный атрибут: байт тега, затем длина либо напрямую (<=127),
    // либо `81`/`82` + 1-2 байта. Срезаем заголовок и читаем остаток как UTF-8.
    private fun decodeValue(raw: String): String {
        if (!raw.startsWith("#")) return raw // не hex-значение
        val bytes = runCatching {
            raw.drop(1)
                .chunked(2)
                .map { it.toInt(16).toByte() }
                .toByteArray()
        }.getOrNull() ?: return raw
        // Needs at least the tag and length bytes; the declared length is otherwise ignored and
        // everything after the header is read.
        if (bytes.size < 2) return raw
        var offset = 2 // [0]=тег [1]=длина
        val len = bytes[1].toInt() and 0xFF
        when {
            // 0x81 means one length byte follows, so content starts at offset 3; 0x82 means two,
            // so offset 4.
            len <= 127 -> offset = 2
            len == 0x81 -> offset = 3
            len == 0x82 -> offset = 4
            else -> return raw // иные формы длины не разбираем
        }
        // Long-form marker with its length bytes cut off.
        if (offset > bytes.size) return raw
        return String(bytes, offset, bytes.size - offset, Charsets.UTF_8)
    }

    fun parse(dn: String): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        val key = StringBuilder()
        val value = StringBuilder()
        var inValue = false
        var quoted = false
        var i = 0

        fun commit() {
            val k = key.toString().trim().uppercase()
            if (k.isNotEmpty()) {
                // On duplicate attributes the first occurrence wins; keys are upper-cased, so cn
                // and CN collide.
                result.putIfAbsent(k, decodeValue(value.toString().trim()))
            }
            key.setLength(0)
            value.setLength(0)
            inValue = false
        }

        while (i < dn.length) {
            val c = dn[i]
            when {
                c == '\\' && i + 1 < dn.length -> {
                    (if (inValue) value else key).append(dn[i + 1])
                    i++
                }
                // Quotes are dropped and only suspend splitting on , and +.
                c == '"' -> quoted = !quoted
                // Only the first = switches to the value; later ones stay in it.
                !inValue && c == '=' -> inValue = true
                // A + splits a multi-valued RDN into separate entries.
                inValue && !quoted && (c == ',' || c == '+') -> commit()
                else -> (if (inValue) value else key).append(c)
            }
            i++
        }
        commit()
        return result
    }

    /**
     * Разобранные данные для UI подписания: владелец, организация с должностью, ИНН и издатель.
     */
    fun displayInfo(subjectDn: String, issuerDn: String): CertificateDisplayInfo {
        val subject = parse(subjectDn)
        val issuer = parse(issuerDn)

        val surnameGiven = listOfNotNull(subject[OID_SURNAME], subject[OID_GIVEN_NAME])
            .joinToString(" ")
            .ifBlank { null }
        val owner = surnameGiven ?: subject["CN"] ?: subjectDn

        // O is dropped when it repeats the owner name.
        val org = subject["O"]?.takeIf { it != owner }
        val organization = listOfNotNull(org, subject[OID_TITLE])
            .joinToString(", ")
            .ifBlank { null }

        return CertificateDisplayInfo(
            owner = owner,
            organization = organization,
            inn = subject[OID_INN_FL] ?: subject[OID_INN_UL],
            issuer = issuer["CN"] ?: issuerDn,
            innUl = subject[OID_INN_UL],
        )
    }

    private const val OID_SURNAME = "2.5.4.4"
    private const val OID_GIVEN_NAME = "2.5.4.42"
    private const val OID_TITLE = "2.5.4.12"
    private const val OID_INN_FL = "1.2.643.3.131.1.1"
    private const val OID_INN_UL = "1.2.643.100.4"
}
