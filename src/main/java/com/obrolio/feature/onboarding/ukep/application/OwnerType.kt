package com.obrolio.feature.onboarding.ukep.application

/** Владелец сертификата (Заявление на КСКПЭП). clientProfile: 1-ЮЛ 2-ИП 3-ФЛ. */
enum class OwnerType(val label: String, val clientProfile: Int, val enabled: Boolean) {
    Legal("ЮЛ", 1, enabled = true),
    Individual("ИП", 2, enabled = false),
    Person("ФЛ", 3, enabled = true);
    /**
     * Only Legal requires organisation fields; Individual and Person both return false.
     */
    val needsOrg: Boolean get() = this == Legal
}
