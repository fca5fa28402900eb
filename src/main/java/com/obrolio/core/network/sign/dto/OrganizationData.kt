package com.obrolio.core.network.sign.dto

/** Данные организации и владельца. */
data class OrganizationData(
    val ogrn: String,
    val kpp: String,
    val cmpShortName: String,
    val cmpFullName: String,
    val constituentDoc: String,
    val nameBranch: String,
    val edsOwnerPosition: String,
    val ownerPosition: String,
    val ownerSurname: String,
    val ownerName: String,
    val ownerPatronymic: String,
)
