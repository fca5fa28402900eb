package com.obrolio.feature.onboarding.ukep.issue

// по тексту ошибки: упоминается КИД или набор ключей и сказано, что он не найден
fun pokhozheNaStaruyuPrivyazku(message: String?): Boolean {
    val m = message.orEmpty().lowercase()
    // True only when both a KID or key-set mention and a not-found phrase appear; null or blank
    // gives false.
    return m.isNotBlank() &&
            (Regex("""\bkid\b""").containsMatchIn(m) ||
            m.contains("набор ключей") || m.contains("набора ключей")) &&
            (m.contains("не удалось найти") || m.contains("не найден") ||
                    m.contains("not found") || m.contains("unknown"))
}
