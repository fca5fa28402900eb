/*
 * Builds the route strings for the onboarding flow as paths under the "onboarding" prefix. A
 * screen that takes arguments gets two constants: a Pattern with {placeholders}, used to register
 * the destination, and a Base, used by the builder functions at the end. Each builder appends the
 * same query keys with real values, so its keys must stay identical to its Pattern or the argument
 * is not found.
 */
package com.obrolio.feature.onboarding.navigation

import android.net.Uri

object OnboardingRoutes {

    /** Точка входа онбординга. */
    const val Graph = "onboarding"

    const val Profile = "$Graph/profile"
    const val Waiting = "$Graph/waiting"
    const val Persona = "$Graph/persona"

    const val UkepHub = "$Graph/ukep/hub"
    const val FnsGuide = "$Graph/ukep/fns-guide"
    const val Intro = "$Graph/ukep/intro"
    const val UkepApplication = "$Graph/ukep/application"
    const val UkepReview = "$Graph/ukep/review"
    const val UkepSuccess = "$Graph/ukep/success"
    const val UkepIssueChoice = "$Graph/ukep/issue-choice"
    const val UkepIssue = "$Graph/ukep/issue"

    /**
     * The {phase} placeholder is filled by ukepProgress with an enum constant name, for example
     * "onboarding/ukep/progress?phase=AfterSign".
     */
    const val UkepProgressBase = "$Graph/ukep/progress"
    const val UkepProgressPattern = "$UkepProgressBase?phase={phase}"

    const val UkepQrBase = "$Graph/ukep/qr"
    const val UkepQrPattern = "$UkepQrBase?appId={appId}"

    const val CaChoice = "$Graph/ukep/ca-choice"
    const val CaForm = "$Graph/ukep/ca-form"
    const val CaApplicationBase = "$Graph/ukep/ca-application"
    /**
     * City and address are free text, so caApplication percent-encodes them, while withIssue and
     * scanNow are written as the literal true or false.
     */
    const val CaApplicationPattern =
        "$CaApplicationBase?city={city}&address={address}&withIssue={withIssue}&scanNow={scanNow}"
    const val CaStatement = "$Graph/ukep/ca-statement"
    const val CaSlotsBase = "$Graph/ukep/ca-slots"
    const val CaSlotsPattern = "$CaSlotsBase?officeId={officeId}"
    const val CaPointsBase = "$Graph/ukep/ca-points"
    const val CaPointsPattern = "$CaPointsBase?withIssue={withIssue}"

    /** Оплата сертификата. */
    const val CertPayment = "$Graph/ukep/cert-payment"

    const val TokenSign = "$Graph/ukep/token"
    const val UkepPriceGuide = "$Graph/ukep/price-guide"
    const val UsbKey = "$Graph/ukep/usb-key"
    const val UkepPriceGuideUsb = "$Graph/ukep/price-guide-usb"
    /**
     * The business routes extend the BusinessEdo path rather than Graph, which gives for example
     * "onboarding/edo/business/podpis".
     */
    const val BusinessEdo = "$Graph/edo/business"
    const val BusinessEdoPodpis = "$BusinessEdo/podpis"
    const val BusinessKonturAuth = "$BusinessEdo/kontur"
    const val BusinessUkep = "$Graph/ukep/hub-business"
    const val Complete = "$Graph/complete"

    /**
     * scanNow defaults to false, so caApplication("A", "B", true) yields
     * "onboarding/ukep/ca-application?city=A&address=B&withIssue=true&scanNow=false". Uri.encode
     * stops an "&" or a space inside city or address from splitting the query.
     */
    fun caApplication(city: String, address: String, withIssue: Boolean, scanNow: Boolean = false): String =
        "$CaApplicationBase?city=${Uri.encode(city)}&address=${Uri.encode(address)}&withIssue=$withIssue&scanNow=$scanNow"

    fun caPoints(withIssue: Boolean): String = "$CaPointsBase?withIssue=$withIssue"

    fun caSlots(officeId: String): String = "$CaSlotsBase?officeId=${Uri.encode(officeId)}"

    fun ukepProgress(phase: UkepProgressPhase): String = "$UkepProgressBase?phase=${phase.name}"

    /**
     * The Int id is written in decimal, so it needs no encoding.
     */
    fun ukepQr(applicationId: Int): String = "$UkepQrBase?appId=$applicationId"
}
