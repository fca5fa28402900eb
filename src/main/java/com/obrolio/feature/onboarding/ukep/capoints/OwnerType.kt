package com.obrolio.feature.onboarding.ukep.capoints

/**
 * Тип владельца: подпись, номер профиля клиента и доступность типа.
 * «ИП» пока выключен (enabled = false).
 */
enum class OwnerType(val label: String, val clientProfile: Int, val enabled: Boolean) {
    /**
     * Legal, Individual and Person carry clientProfile 1, 2 and 3.
     */
    Legal("ЮЛ", 1, true),
    /**
     * Individual still appears in entries despite enabled = false, so listings must check enabled.
     */
    Individual("ИП", 2, false),
    Person("ФЛ", 3, true),
    ;

    /** Тип требует данных организации (только юрлицо). */
    val needsOrg: Boolean get() = this == Legal
}
