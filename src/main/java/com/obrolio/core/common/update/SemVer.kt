package com.obrolio.core.common.update

/**
 * Семантическая версия формата `MAJOR.MINOR.PATCH`. Минимальный разбор без суффиксов
 * (`-beta`-метки в PATCH — просто отсекается парсером). Сравнение — лексикографически по
 * числам (MAJOR, MINOR, PATCH), НЕ строковое: `2.1.0` > `1.9.10`.
 */
data class SemVer(
    val major: Int,
    val minor: Int,
    val patch: Int,
) : Comparable<SemVer> {

    override fun compareTo(other: SemVer): Int {
        val majorCmp = major.compareTo(other.major)
        if (majorCmp != 0) return majorCmp
        val minorCmp = minor.compareTo(other.minor)
        if (minorCmp != 0) return minorCmp
        return patch.compareTo(other.patch)
    }

    /**
     * evaluateUpdate compares this text with DismissedVersion.version, so "01.2.3" parses but
     * prints as "1.2.3".
     */
    override fun toString(): String = "$major.$minor.$patch"

    companion object {
        private val FORMAT = Regex("""(\d+)\.(\d+)\.(\d+)""")

        fun parse(raw: String?): SemVer? {
            if (raw == null) return null
            val m = FORMAT.find(raw.trim()) ?: return null
            // A digit group too large for Int makes parse return null instead of throwing.
            val major = m.groupValues[1].toIntOrNull() ?: return null
            val minor = m.groupValues[2].toIntOrNull() ?: return null
            val patch = m.groupValues[3].toIntOrNull() ?: return null
            return SemVer(major, minor, patch)
        }
    }
}
