/*
 * Keeps the active account's onboarding progress and pending certificate-application data, backed
 * by OnboardingPreferences. The observable onboarding state lives in a StateFlow seeded from
 * stored data, and each save method persists a value first, then copies it into the flow. Several
 * pending values are cached in memory with write-through setters, while others live only in
 * memory. Switching or detaching an account reloads the caches from preferences, and reset clears
 * storage, caches and the scan store.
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

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class DefaultOnboardingRepository @Inject constructor(
    private val preferences: OnboardingPreferences,
    private val scanStore: UkepScanStore,
) : OnboardingRepository {

    /**
     * Read from preferences once at construction; after that it changes only through this class's
     * save methods, account reloads and reset.
     */
    private val _state = MutableStateFlow(preferences.read())
    override val state: StateFlow<OnboardingState> = _state.asStateFlow()

    override fun currentState(): OnboardingState = _state.value

    override fun activePhoneDigits(): String? = preferences.activeAccountDigits()

    /**
     * Held only in memory and never persisted, so it is lost when the process ends and cleared
     * whenever the account changes.
     */
    override var pendingEdoOperator: String? = null

    /**
     * Loaded once at construction. The property setter below updates both this cache and storage,
     * so getters never read preferences again.
     */
    private var introPendingCache: String? = preferences.readIntroPending()
    override var introPendingApplicationId: String?
        get() = introPendingCache
        set(value) {
            introPendingCache = value
            preferences.saveIntroPending(value)
        }

    private var pendingApplicationIdCache: Int? = preferences.readPendingApplicationId()
    override var pendingUkepApplicationId: Int?
        get() = pendingApplicationIdCache
        set(value) {
            pendingApplicationIdCache = value
            preferences.savePendingApplicationId(value)
        }

    private var pendingApplicationCache: CertificateApplication? =
        preferences.readPendingApplication()
    override var pendingCertificateApplication: CertificateApplication?
        get() = pendingApplicationCache
        set(value) {
            pendingApplicationCache = value
            preferences.savePendingApplication(value)
        }

    /**
     * In memory only, like pendingEdoOperator.
     */
    override var installedCertificate: CryptoKeyCertificateSummary? = null
    override var vydachaVOfise: Boolean = preferences.readVydachaVOfise()
        set(value) {
            field = value
            preferences.saveVydachaVOfise(value)
        }
    /**
     * In memory only; cleared when the account is switched or detached.
     */
    override var rejectedFields: List<String> = emptyList()
    private var caBookingCache: CaBookingRecord? = preferences.readCaBooking()
    override var caBooking: CaBookingRecord?
        get() = caBookingCache
        set(value) {
            caBookingCache = value
            preferences.saveCaBooking(value)
        }

    override fun savePersona(persona: OnboardingPersona) {
        preferences.savePersona(persona)
        // Storage is written before the flow is updated, so an exception from preferences leaves
        // the published state unchanged.
        _state.value = _state.value.copy(persona = persona)
    }

    override fun saveProfile(profile: UserProfile) {
        preferences.saveProfile(profile)
        _state.value = _state.value.copy(profile = profile)
    }

    override fun saveEdo(connection: EdoConnection) {
        preferences.saveEdo(connection)
        _state.value = _state.value.copy(edoConnection = connection)
    }

    override fun saveUkep(cert: UkepCertificate) {
        preferences.saveUkep(cert)
        _state.value = _state.value.copy(ukepCertificate = cert)
    }

    override fun markComplete() {
        preferences.markComplete()
        _state.value = _state.value.copy(isComplete = true)
    }

    override fun switchAccount(phone: String) {
        // A false result skips the reload, so every cache keeps the previous owner's values.
        if (!preferences.switchAccount(phone)) return
        reloadForNewOwner()
    }

    override fun detachAccount() {
        preferences.detachAccount()
        reloadForNewOwner()
    }

    // Refreshes the caches from the new owner's stored data without writing them back.
    private fun reloadForNewOwner() {
        // Replaces the whole state instead of copying fields, so nothing from the previous owner
        // survives in the flow.
        _state.value = preferences.read()
        pendingApplicationIdCache = preferences.readPendingApplicationId()
        pendingApplicationCache = preferences.readPendingApplication()
        introPendingCache = preferences.readIntroPending()
        caBookingCache = preferences.readCaBooking()
        // Values with no stored copy cannot be reloaded for the new owner, so they are cleared
        // here along with scanned data.
        pendingEdoOperator = null
        installedCertificate = null
        rejectedFields = emptyList()
        scanStore.clear()
    }

    override fun reset() {
        preferences.reset()
        // Uses a default OnboardingState rather than re-reading preferences, which were just
        // reset.
        _state.value = OnboardingState()
        pendingEdoOperator = null
        // These assignments go through the write-through setters, so null is also saved to
        // preferences.
        pendingUkepApplicationId = null
        pendingCertificateApplication = null
        // Only the caches are cleared here, relying on preferences.reset() having already cleared
        // the stored copies.
        introPendingCache = null
        caBookingCache = null
        vydachaVOfise = false
        installedCertificate = null
        scanStore.clear()
    }
}
