/*
 * Party lookup result: kind, identifiers, names and address must be passed to the constructor
 * though they may be null, while type, status, the string dates, management, fio fields and okved
 * default to null.
 */
package com.obrolio.core.network.dadata.dto

data class DadataPartyResponse(
    val kind: String?,
    val inn: String?,
    val ogrn: String?,
    val kpp: String?,
    val name: String?,
    val shortName: String?,
    val address: String?,
    val type: String? = null,
    val status: String? = null,
    val registrationDate: String? = null,
    val liquidationDate: String? = null,
    val managementName: String? = null,
    val managementPost: String? = null,
    val fioSurname: String? = null,
    val fioName: String? = null,
    val fioPatronymic: String? = null,
    val okved: String? = null
)
