package com.obrolio.feature.onboarding.ukep.common

/**
 * Flat set of seventeen form values with no defaults, so each one must be passed when constructing
 * it. Every field except scansComplete is a plain String, so dates, numbers and codes get no
 * format checks here.
 */
data class AnketaPolya(
    val surname:           String,
    val name:              String,
    val snils:             String,
    val innfl:             String,
    val email:             String,
    val phone:             String,
    val passportSeria:     String,
    val passportNumber:    String,
    val passportIssuedBy:  String,
    val passportIssueDate: String,
    val passportBirthDate: String,
    val passportDepCode:   String,
    val addrIndex:         String,
    val addrRegion:        String,
    val addrCity:          String,
    val addrStreet:        String,
    val scansComplete:     Boolean,
)
