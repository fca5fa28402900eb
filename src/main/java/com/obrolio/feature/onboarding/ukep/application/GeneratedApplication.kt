package com.obrolio.feature.onboarding.ukep.application

/** Сгенерированная анкета Заявления на КСКПЭП. */
data class GeneratedApplication(
    val surname: String, val name: String, val patronymic: String,
    val snils: String, val innfl: String, val email: String,
    val passportSeria: String, val passportNumber: String,
    val passportIssuedBy: String, val passportIssueDate: String,
    val passportBirthDate: String, val passportDepCode: String,
    val orgInn: String, val ogrn: String, val kpp: String,
    val cmpShortName: String, val cmpFullName: String, val constituentDoc: String,
    val edsOwnerPosition: String, val ownerPosition: String,
    val ownerSurname: String, val ownerName: String, val ownerPatronymic: String,
    val addrIndex: String, val addrRegion: String, val addrSettlement: String,
    val addrCity: String, val addrStreet: String, val addrHouse: String,
)
