package com.obrolio.core.network.sign.dto

/** Паспортные данные. */
data class PassportData(
    val docType: Int,
    val seria: String,
    val number: String,
    val issuedBy: String,
    val issueDate: String,
    val birthDate: String,
    val depCode: String,
    val gender: String,
)
