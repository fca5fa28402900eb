/*
 * Builds the state for the screen shown once a qualified signature is set up, and saves that state
 * into onboarding. The first state comes at once from the repository's installed certificate and
 * the profile. A coroutine started from init then overwrites it with the newest certificate from
 * the HDImage gateway. If the gateway finds none, it uses fields parsed from the stored Base64
 * X.509 content instead. Both paths change the one state flow through update and keep any field
 * they cannot fill. commit saves whatever values the state holds when it is called.
 */
package com.obrolio.feature.onboarding.ukep.success

import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.localsign.LocalSignGatewayRegistry
import com.obrolio.core.data.localsign.LocalSignSource
import com.obrolio.core.data.localsign.toDisplay
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.core.data.onboarding.model.UkepCertificate
import com.obrolio.core.data.profile.ProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel экрана "УКЭП настроена успешно". Отображает реальные данные сертификата
 * через [LocalSignGatewayRegistry] + [toDisplay]. Если [CryptoKey] SDK не
 * активирован или сертификат отсутствует — экран показывает плейсхолдеры.
 */
@HiltViewModel
class UkepSuccessViewModel @Inject constructor(
    private val onboardingRepository: OnboardingRepository,
    private val signRegistry: LocalSignGatewayRegistry,
    private val profileRepository: ProfileRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(initialState())
    val state: StateFlow<UkepSuccessUiState> = _state.asStateFlow()

    /**
     * Runs after _state is initialised, so the coroutine always has placeholder values to copy
     * from.
     */
    init {
        loadRealCertificate()
    }

    private fun initialState(): UkepSuccessUiState {
        val profile = onboardingRepository.currentState().profile
        val cert = onboardingRepository.installedCertificate
        // The owner is the subject CN if it is non-blank, then the profile's full name, and
        // otherwise an empty string.
        val owner = cert?.subjectDn?.get(CN)?.takeIf(String::isNotBlank)
            ?: profile?.fullName?.takeIf(String::isNotBlank)
            ?: ""
        // Zero stands for "no expiry known", which gives "—" for both the date and the status.
        val notAfterMs = cert?.notAfterMs ?: 0L
        return UkepSuccessUiState(
            owner = owner,
            issuerCa = cert?.issuerDn?.get(CN)?.takeIf(String::isNotBlank) ?: "—",
            provider = "КриптоКлюч",
            serialNumber = "—",
            validTo = notAfterMs.takeIf { it > 0 }?.let(::msToUiDate) ?: "—",
            type = "УКЭП",
            status = if (notAfterMs > System.currentTimeMillis()) "Действителен" else "—",
        )
    }

    private fun loadRealCertificate() {
        viewModelScope.launch {
            val gateway = signRegistry.forSource(LocalSignSource.HDImage)
            // A missing gateway, a failed Result or an empty list all give null here. The
            // certificate with the latest notAfter wins.
            val cert = gateway?.listCertificates()?.getOrNull()?.maxByOrNull { it.notAfter }
            if (cert != null) {
                val display = cert.toDisplay()
                val sdkX509 = sdkCertificateX509()
                // The type can only come from the SDK content, so if that content does not parse,
                // the earlier "УКЭП" stays.
                val type = sdkX509?.let(::signatureKind)
                _state.update { old ->
                    old.copy(
                        owner = display.owner.ifBlank { old.owner },
                        issuerCa = display.authority,
                        serialNumber = display.serialNumber,
                        validTo = display.validTo,
                        type = type ?: old.type,
                        status = if (display.active) "Действителен" else "Истёк",
                    )
                }
                // Returns so the SDK fallback below cannot overwrite the gateway data.
                return@launch
            }
            fillFromSdkCertificateContent()
        }
    }

    /** Если [LocalSignGatewayRegistry] не отдаёт сертификат — показываем данные из SDK [CryptoKey]. */
    private fun fillFromSdkCertificateContent() {
        val cert = sdkCertificateX509() ?: return
        // Takes the first CN component of the issuer name. For example, "CN=Test CA,O=Org" gives
        // "Test CA", and a missing CN leaves issuerCa unchanged.
        val authority = runCatching {
            cert.issuerX500Principal.name
                .split(",")
                .firstOrNull { it.trim().startsWith("CN=") }
                ?.trim()
                ?.substringAfter("CN=")
        }.getOrNull()
        val nowMs = System.currentTimeMillis()
        _state.update { old ->
            old.copy(
                issuerCa = authority?.takeIf(String::isNotBlank) ?: old.issuerCa,
                serialNumber = cert.serialNumber.toString(16).uppercase(Locale.ROOT),
                validTo = msToUiDate(cert.notAfter.time),
                type = signatureKind(cert),
                status = if (cert.notAfter.time > nowMs) "Действителен" else "Истёк",
            )
        }
    }

    /**
     * Converts in the device time zone, so the same instant can show different days in different
     * zones. The output looks like "05.03.2031".
     */
    private fun msToUiDate(millis: Long): String =
        Instant.ofEpochMilli(millis)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
            .format(UI_DATE)

    private fun sdkCertificateX509(): X509Certificate? {
        // Base64 decode errors, parse errors and a failed cast all come back as null through
        // runCatching.
        val content = onboardingRepository.installedCertificate?.contentBase64 ?: return null
        return runCatching {
            val bytes = Base64.decode(content, Base64.DEFAULT)
            CertificateFactory.getInstance("X.509")
                .generateCertificate(ByteArrayInputStream(bytes)) as X509Certificate
        }.getOrNull()
    }

    /**
     * Either extension being present is enough for "УКЭП". The extension values are not read.
     */
    private fun signatureKind(cert: X509Certificate): String {
        val subjectSt = cert.getExtensionValue(OID_SUBJECT_SIGN_TOOL) != null
        val issuerSt = cert.getExtensionValue(OID_ISSUER_SIGN_TOOL) != null
        return if (subjectSt || issuerSt) "УКЭП" else "НЭП"
    }

    /** Сохраняет данные УКЭП в onboarding state. */
    fun commit() {
        val s = _state.value
        // Placeholders (no certificate shown) don't replace the KEP bound from a token (its container).
        if (s.status == "—" && onboardingRepository.currentState().ukepCertificate?.containerName != null) return
        // The serial number and expiry date are not saved. issuedAtEpochMs holds the commit time,
        // not the certificate's issue date.
        onboardingRepository.saveUkep(
            UkepCertificate(
                ownerFullName = s.owner,
                issuerCa = s.issuerCa,
                provider = s.provider,
                type = s.type,
                status = s.status,
                issuedAtEpochMs = System.currentTimeMillis(),
            ),
        )
        // The check runs after saveUkep, so this save can be the one that completes onboarding.
        // The remote call is cancelled if the ViewModel is cleared.
        if (onboardingRepository.currentState().isComplete) {
            viewModelScope.launch { profileRepository.completeOnboardingRemote() }
        }
    }

    private companion object {
        // The SDK keys a certificate's DN by attribute name, as the gateway writes it (createCertificateRequest).
        const val CN = "CN"
        const val OID_SUBJECT_SIGN_TOOL = "1.2.643.100.111"
        const val OID_ISSUER_SIGN_TOOL = "1.2.643.100.112"
        val UI_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    }
}
