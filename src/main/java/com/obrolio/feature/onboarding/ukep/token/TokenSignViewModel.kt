/*
 * Reads the certificates on a connected token through the local-sign gateway that the registry
 * offers, and evaluates them with VyborSertifikata against the onboarding persona and INN. The
 * result is published as one TokenSignUiState flow. The screen is expected to call
 * listCertificates first, then optionally select, then bind. bind acts only on the current
 * selection and re-reads the token before saving, so a token pulled out after listing is caught.
 * onPinChange supplies the PIN that bind passes to the gateway.
 */
package com.obrolio.feature.onboarding.ukep.token

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obrolio.core.common.zhurnal.Zhurnal
import com.obrolio.core.data.localsign.LocalSignError
import com.obrolio.core.data.localsign.LocalSignGatewayRegistry
import com.obrolio.core.data.localsign.LocalSignSource
import com.obrolio.core.data.localsign.OtsenennyySertifikat
import com.obrolio.core.data.localsign.VyborSertifikata
import com.obrolio.core.data.localsign.VyborSertifikataItog
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.core.data.onboarding.model.OnboardingPersona
import com.obrolio.core.data.onboarding.model.UkepCertificate
import com.obrolio.core.data.profile.ProfileRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import java.time.Instant

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Подпись токеном — общий ViewModel для Рутокен и JaCarta (драйвер:
 * [LocalSignSource.Ralvitor] / [LocalSignSource.JaCarta], оба через
 * [LocalSignGatewayRegistry]).
 * Читаем сертификат, убеждаемся, что подходит для сдачи,
 * сохраняем в [com.obrolio.core.data.onboarding.OnboardingRepository.saveUkep].
 */
@HiltViewModel
class TokenSignViewModel @Inject constructor(
    private val registry: LocalSignGatewayRegistry,
    private val onboarding: OnboardingRepository,
    private val profileRepository: ProfileRepository,
) : ViewModel() {

    /**
     * Every method replaces this value with a copy, so only the fields it names change and the
     * rest of the screen state carries over.
     */
    private val _state = MutableStateFlow(TokenSignUiState())
    val state: StateFlow<TokenSignUiState> = _state.asStateFlow()

    /**
     * NoCertificates gets a fixed connection hint. Any other failure shows its own message if that
     * message is non-blank, otherwise a generic read-or-PIN fallback.
     */
    private fun readableError(e: Throwable): String = when (e) {
        is LocalSignError.NoCertificates -> "Токен не виден. Проверьте: OTG включён в настройках телефона, " +
            "при подключении токена разрешён доступ к USB-устройству. Переподключите токен и попробуйте ещё раз."
        else -> e.message?.takeIf { it.isNotBlank() } ?: "Не удалось прочитать носитель. Проверьте подключение и ПИН."
    }

    /**
     * Clearing error here hides the previous failure as soon as the user edits the PIN. For
     * example, "12a 3" is stored as "123".
     */
    fun onPinChange(value: String) {
        // Только цифры.
        _state.value = _state.value.copy(pin = value.filter { it.isDigit() }, error = null)
    }

    /**
     * nowOverride fixes the instant used in the certificate evaluation. When it is null,
     * Instant.now() is taken inside the coroutine at read time.
     */
    fun listCertificates(nowOverride: Instant? = null) {
        val current = onboarding.currentState()
        // If no persona has been chosen yet, the evaluation runs as Entrepreneur.
        val persona = current.persona ?: OnboardingPersona.Entrepreneur
        val inn = current.profile?.inn.orEmpty()
        // Without an INN the token is not touched at all; a whitespace-only INN counts as missing.
        if (inn.isBlank()) {
            _state.value = _state.value.copy(error = "Сначала укажите ИНН в профиле")
            return
        }

        // The previous listing, selection and flags are wiped before the coroutine starts, so
        // stale certificates never show next to the reading indicator.
        _state.value = _state.value.copy(
            reading = true,
            error = null,
            certs = emptyList(),
            selectedId = null,
            nuzhenVybor = false,
            netPodkhodyashchikh = null,
        )
        // The read runs in viewModelScope and is cancelled if the ViewModel is cleared before the
        // gateway answers.
        viewModelScope.launch {
            // Сначала Рутокен, при его отсутствии — JaCarta.
            val gateway = registry.forSource(LocalSignSource.Ralvitor) ?: registry.forSource(LocalSignSource.JaCarta)
            if (gateway == null) {
                _state.value = _state.value.copy(reading = false, error = "Поддержка носителей недоступна в этой сборке")
                return@launch
            }
            // Listing is done without a PIN. Any failure ends reading and shows readableError.
            val no = gateway.listCertificates(pin = null).getOrElse { error ->
                _state.value = _state.value.copy(reading = false, error = readableError(error))
                return@launch
            }
            val now = nowOverride ?: Instant.now()
            // The UKEP certificate already saved in onboarding is passed in alongside the persona,
            // INN and time.
            val result = VyborSertifikata.razobrat(no, persona, inn, now, current.ukepCertificate)

            // Every non-empty outcome carries the full evaluated list, so unsuitable certificates
            // are shown too, each with its verdict and reason.
            val all = when (result) {
                is VyborSertifikataItog.Odin -> result.vse
                is VyborSertifikataItog.NuzhenVybor -> result.vse
                is VyborSertifikataItog.NetPodkhodyashchikh -> result.vse
                VyborSertifikataItog.Pusto -> emptyList()
            }
            // The log records only counts and the outcome class name, not certificate contents.
            Zhurnal.sobytie(
                "nositel.sertifikaty",
                "persona" to persona.name,
                "vsego" to all.size,
                "podkhodyashchikh" to all.count { it.podkhodit },
                "itog" to result::class.simpleName,
            )

            // Pusto is matched by equality with the object, and it is reported as an error rather
            // than an empty list.
            if (result == VyborSertifikataItog.Pusto) {
                _state.value = _state.value.copy(reading = false, error = "На носителе нет сертификатов")
                return@launch
            }

            // Only Odin preselects a certificate. NuzhenVybor leaves selectedId null so the user
            // must pick, and NetPodkhodyashchikh also fills in a problem description.
            _state.value = _state.value.copy(
                reading = false,
                certs = all.map { it.toRead() },
                selectedId = (result as? VyborSertifikataItog.Odin)?.vybran?.cert?.id,
                nuzhenVybor = result is VyborSertifikataItog.NuzhenVybor,
                netPodkhodyashchikh = (result as? VyborSertifikataItog.NetPodkhodyashchikh)?.let {
                    VyborSertifikata.opisanieProblemy(it, persona, inn)
                },
            )
        }
    }

    fun select(containerId: String) {
        // Ids not in the current list, and certificates marked not acceptable, are ignored without
        // setting an error.
        val cert = _state.value.certs.firstOrNull { it.containerId == containerId } ?: return
        if (!cert.acceptable) return
        _state.value = _state.value.copy(error = null, selectedId = containerId)
    }

    fun bind(onDone: () -> Unit) {
        // Nothing happens when there is no selection or the selection is not acceptable.
        val selected = _state.value.selected ?: return
        if (!selected.acceptable) return
        // The binding flag is raised before the launch, so the UI can block a repeated tap while
        // the token is re-read.
        _state.value = _state.value.copy(binding = true, error = null)
        viewModelScope.launch {
            val gateway = registry.forSource(LocalSignSource.Ralvitor) ?: registry.forSource(LocalSignSource.JaCarta)
            // Без шлюза проверить носитель нечем — считаем его подключённым.
            val stillPresent = if (gateway == null) {
                // With no gateway the check is skipped and the certificate is treated as present.
                Result.success(true)
            } else {
                // The token is re-listed with the entered PIN, a blank PIN being sent as null.
                // Presence means some certificate id equals the selected containerId.
                gateway.listCertificates(pin = _state.value.pin.ifBlank { null })
                    .map { certs -> certs.any { it.id == selected.containerId } }
            }

            stillPresent.onSuccess { present ->
                if (!present) {
                    _state.value = _state.value.copy(
                        binding = false,
                        error = "Носитель отключён — переподключите токен",
                    )
                } else {
                    // Сохраняем реквизиты выбранного сертификата как привязанный УКЭП.
                    onboarding.saveUkep(
                        UkepCertificate(
                            selected.owner,
                            selected.issuer,
                            "Токен (CryptoKey CSP)",
                            "УКЭП",
                            "active",
                            System.currentTimeMillis(),
                            selected.thumbprintHex.takeIf { it.isNotBlank() },
                            selected.containerId,
                            selected.inn,
                        ),
                    )
                    // Remote completion runs in its own coroutine, so onDone does not wait for the
                    // network call.
                    if (onboarding.currentState().isComplete) {
                        viewModelScope.launch { profileRepository.completeOnboardingRemote() }
                    }
                    // binding is cleared before onDone, so the state is settled when the caller
                    // navigates.
                    _state.value = _state.value.copy(binding = false)
                    onDone()
                }
            }
            // A failed re-read keeps the selection, so the user can retry bind after fixing the
            // PIN or the connection.
            stillPresent.onFailure { error ->
                _state.value = _state.value.copy(binding = false, error = readableError(error))
            }
        }
    }

    /**
     * validUntil keeps only the text of notAfter before the first 'T'; for an ISO-style timestamp
     * that drops the time of day.
     */
    private fun OtsenennyySertifikat.toRead() = ReadCertificate(
        owner = display.owner,
        inn = certInn,
        issuer = display.issuer,
        validUntil = cert.notAfter.toString().substringBefore('T'),
        verdict = verdict,
        acceptable = podkhodit,
        explanation = prichina,
        containerId = cert.id,
        thumbprintHex = cert.thumbprintHex,
    )
}
