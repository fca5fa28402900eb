/*
 * Defines the contract for onboarding data. It exposes the state as a Flow of OnboardingState and
 * as a one-off snapshot. It also covers binding or detaching the phone-based account, saving the
 * profile, certificate, EDO connection and persona, marking completion and resetting.
 */
package com.obrolio.core.data.onboarding

import com.obrolio.core.data.ca.model.CaBookingRecord
import com.obrolio.core.data.cryptokey.CryptoKeyCertificateSummary
import com.obrolio.core.data.onboarding.model.EdoConnection
import com.obrolio.core.data.onboarding.model.OnboardingPersona
import com.obrolio.core.data.onboarding.model.OnboardingState
import com.obrolio.core.data.onboarding.model.UkepCertificate
import com.obrolio.core.data.onboarding.model.UserProfile
import com.obrolio.core.data.sign.model.CertificateApplication
import kotlinx.coroutines.flow.Flow

interface OnboardingRepository {
    val state: Flow<OnboardingState>

    /** Снимок текущего состояния онбординга. */
    fun currentState(): OnboardingState

    fun activePhoneDigits(): String?

    fun detachAccount()

    fun switchAccount(phone: String)

    fun saveProfile(profile: UserProfile)

    fun saveUkep(cert: UkepCertificate)

    /**
     * Unlike the profile and certificate, which have save methods, this and the pending values
     * below are read-write properties; assigning null clears them.
     */
    var installedCertificate: CryptoKeyCertificateSummary?

    fun saveEdo(connection: EdoConnection)

    fun savePersona(persona: OnboardingPersona)

    fun markComplete()

    fun reset()

    var pendingUkepApplicationId: Int?

    var pendingCertificateApplication: CertificateApplication?

    var pendingEdoOperator: String?

    var introPendingApplicationId: String?

    var rejectedFields: List<String>

    var vydachaVOfise: Boolean

    var caBooking: CaBookingRecord?
}
