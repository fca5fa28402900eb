package com.obrolio.core.data.dadata.model

/**
 * Организация / ИП из DaData.
 *
 * [kind] — краткое обозначение: "ИП" (индивидуальный предприниматель) или тип
 * юр.лица ("ООО", "АО", "ЗАО"…). [managementPost] — должность руководителя, напр.
 * "ГЕНЕРАЛЬНЫЙ ДИРЕКТОР".
 *
 * Поля начиная с [type] необязательны и по умолчанию пусты.
 */
data class OrganizationParty(
    val kind: String,
    val inn: String,
    val ogrn: String,
    val kpp: String,
    val fullName: String,
    val shortName: String,
    val address: String,
    /** Код типа: "INDIVIDUAL" для ИП; может быть пустым. */
    val type: String = "",
    /** Код статуса, напр. "LIQUIDATING" | "LIQUIDATED" | "BANKRUPT" | "REORGANIZING". */
    val status: String = "",
    /** Дата регистрации (YYYY-MM-DD) — показываем год. */
    val registrationDate: String = "",
    /** Дата ликвидации (YYYY-MM-DD), если есть. */
    val liquidationDate: String = "",
    /** ФИО руководителя (для ЮЛ). */
    val managementName: String = "",
    /** Должность руководителя. */
    val managementPost: String = "",
    /** ФИО компонентами (для ИП). */
    val fioSurname: String = "",
    val fioName: String = "",
    val fioPatronymic: String = "",
    /** Основной ОКВЭД. */
    val okved: String = "",
) {
    /**
     * A non-blank type always wins; kind "ИП" counts only when type is blank.
     */
    val isIndividual: Boolean get() = type == "INDIVIDUAL" || (type.isBlank() && kind.equals("ИП", ignoreCase = true))
    /**
     * Never true together with vProtsesse, since the status sets do not overlap; a blank status
     * makes both false.
     */
    val likvidirovana: Boolean get() = status == "LIQUIDATED" || status == "BANKRUPT"
    val vProtsesse: Boolean get() = status == "LIQUIDATING" || status == "REORGANIZING"

    /** К чьему имени относится подписание документов: ИП — сам, ЮЛ — руководитель. */
    val podpisant: String
        get() = if (isIndividual) fioFull.ifBlank { managementName } else managementName.ifBlank { fioFull }

    /**
     * Blank parts are skipped, so there are no double spaces: "Ivanov", "Ivan", "" gives "Ivanov
     * Ivan". All blank gives "", and podpisant then falls back to managementName.
     */
    val fioFull: String
        get() = listOf(fioSurname, fioName, fioPatronymic).filter { it.isNotBlank() }.joinToString(" ")

    /** Должность в нижнем регистре с заглавной первой буквой. */
    val dolzhnost: String
        get() = managementPost.trim().lowercase().replaceFirstChar { it.uppercase() }

    /** YYYY-MM-DD → YYYY. */
    val godRegistratsii: String get() = registrationDate.take(4)

    /**
     * Falls back to fullName when shortName is blank.
     */
    val nazvanie: String get() = shortName.ifBlank { fullName }
}
