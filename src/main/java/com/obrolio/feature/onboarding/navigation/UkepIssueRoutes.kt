/*
 * Holds the same certificate-issuing routes as the ukep part of OnboardingRoutes, but under the
 * separate "ukep-issue" prefix and without the Ukep name prefix, so the same screens get distinct
 * route strings. The Base and Pattern pairs work the same way there: Patterns are registered, and
 * the builders at the end fill in their placeholders.
 */
package com.obrolio.feature.onboarding.navigation

import android.net.Uri

object UkepIssueRoutes {

    const val Graph = "ukep-issue"

    const val Hub = "$Graph/hub"
    const val Intro = "$Graph/intro"
    const val Choice = "$Graph/choice"
    const val Issue = "$Graph/issue"

    const val Application = "$Graph/application"
    const val FnsGuide = "$Graph/fns-guide"
    const val Review = "$Graph/review"
    const val Success = "$Graph/success"

    const val ProgressBase = "$Graph/progress"
    const val ProgressPattern = "$ProgressBase?phase={phase}"

    const val CaChoice = "$Graph/ca-choice"
    const val CaForm = "$Graph/ca-form"
    const val CaApplicationBase = "$Graph/ca-application"
    /**
     * These query keys must match caApplication below, which encodes city and address and writes
     * the two flags as true or false.
     */
    const val CaApplicationPattern =
        "$CaApplicationBase?city={city}&address={address}&withIssue={withIssue}&scanNow={scanNow}"

    const val CaStatement = "$Graph/ca-statement"

    const val CaSlotsBase = "$Graph/ca-slots"
    const val CaSlotsPattern = "$CaSlotsBase?officeId={officeId}"
    const val CaPointsBase = "$Graph/ca-points"
    const val CaPointsPattern = "$CaPointsBase?withIssue={withIssue}"

    /** Оплата сертификата. */
    const val CertPayment = "$Graph/cert-payment"

    const val UsbKey = "$Graph/usb-key"

    const val PriceGuide = "$Graph/price-guide"
    const val PriceGuideUsb = "$Graph/price-guide-usb"
    const val TokenSign = "$Graph/token"

    fun caApplication(city: String, address: String, withIssue: Boolean, scanNow: Boolean = false): String =
        "$CaApplicationBase?city=${Uri.encode(city)}&address=${Uri.encode(address)}&withIssue=$withIssue&scanNow=$scanNow"
    /**
     * officeId is an arbitrary string, so it is encoded before it goes into the query.
     */
    fun caSlots(officeId: String): String = "$CaSlotsBase?officeId=${Uri.encode(officeId)}"
    fun caPoints(withIssue: Boolean): String = "$CaPointsBase?withIssue=$withIssue"
    /**
     * progress(UkepProgressPhase.Install) gives "ukep-issue/progress?phase=Install".
     */
    fun progress(phase: UkepProgressPhase): String = "$ProgressBase?phase=${phase.name}"
}
