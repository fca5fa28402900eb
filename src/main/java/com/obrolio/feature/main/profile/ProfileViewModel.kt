package com.obrolio.feature.main.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.billing.BillingRepository
import com.obrolio.core.data.ca.model.strokaZapisi
import com.obrolio.core.data.context.CustomerContextRepository
import com.obrolio.core.data.edo.EdoRepository
import com.obrolio.core.data.localsign.LocalSignGatewayRegistry
import com.obrolio.core.data.localsign.LocalSignSource
import com.obrolio.core.data.localsign.toDisplay
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.core.data.onboarding.model.OnboardingPersona
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

class ProfileViewModel @Inject constructor(
    private val onboardingRepository: OnboardingRepository,
    private val billingRepository: BillingRepository,
    private val edoRepository: EdoRepository,
    /** Реестр шлюзов локальной подписи (HD Image). */
    private val signRegistry: LocalSignGatewayRegistry,
    /** Контекст клиента: обновляет персону пользователя. */
    private val customerContext: CustomerContextRepository,
) : ViewModel() {

    /**
     * The initial state is built synchronously from the local onboarding record, so the screen has
     * values before any loader finishes. Missing fields show "—".
     */
    private val _uiState = MutableStateFlow(
        run {
            val s = onboardingRepository.currentState()
            val p = s.profile
            val operator = s.edoConnection?.operator
            // A blank full name shows "—", while a blank company name shows "".
            val fio = p?.fullName?.takeIf { it.isNotBlank() } ?: "—"
            val gcs = p?.companyName?.takeIf { it.isNotBlank() } ?: ""
            val inn = p?.inn ?: ""
            val persona = s.persona
            val cert = s.ukepCertificate
            val account = formatAccountPhone(onboardingRepository.activePhoneDigits())
            ProfileUiState(
                fio = fio,
                gcs = gcs,
                inn = inn,
                personaChip = personaChip(persona, inn),
                accountPhone = account,
                isBusiness = isBusiness(persona),
                hasIntroApplication = onboardingRepository.introPendingApplicationId != null,
                pendingUkepApplicationId = onboardingRepository.pendingUkepApplicationId,
                pendingApplication = onboardingRepository.caBooking?.let { strokaZapisi(it) } ?: "",
                // Заглушка узнаваемого сертификата из локальной записи онбординга.
                certificate = CertificateInfo(
                    fio = cert?.ownerFullName ?: fio,
                    issuer = cert?.issuerCa ?: "—",
                    serialNumber = "—",
                    format = cert?.provider ?: "—",
                    validFrom = "—",
                    validTill = "—",
                    active = false,
                ),
                operator = operator,
                pokazatEdo = false,
                // Заглушка из локальной записи ЭДО: реальные операторы подтянет loadEdoOperators().
                edoOperators = operator?.let { listOf(it) } ?: emptyList(),
                subscription = SubscriptionInfo(
                    gcs = gcs,
                    inn = inn,
                    startDate = "",
                    endDate = "",
                    packageName = "—",
                    signaturesUsed = 0,
                    signatureLimit = 0,
                    active = false,
                ),
            )
        }
    )
    val uiState: StateFlow<ProfileUiState> = _uiState.asStateFlow()

    /**
     * loadEdoOperators reads pokazatEdo immediately, so it sees the flag only if loadCertificate's
     * coroutine has already updated the state. Otherwise refreshPersona or refreshEdoOperators
     * must trigger it later.
     */
    init {
        loadCertificate()
        loadBilling()
        loadEdoOperators()
        refreshPersona()
    }

    /**
     * Сертификат для плашки «Электронная подпись»: данные токена из записи
     * онбординга либо сертификат HD Image того же владельца с самым поздним
     * сроком действия.
     */
    private fun loadCertificate() {
        viewModelScope.launch {
            val owner = onboardingRepository.currentState().ukepCertificate ?: return@launch
            // Провайдер «токен» — данные берём прямо из записи онбординга.
            val pokazatDemo = owner.provider.equals("токен", ignoreCase = true)
            // The provider name is compared case-insensitively. Token owners never reach the HD
            // Image lookup.
            if (pokazatDemo) {
                _uiState.update {
                    it.copy(
                        certificate = it.certificate.copy(
                            fio = owner.ownerFullName,
                            issuer = owner.issuerCa,
                            format = owner.provider,
                            active = owner.status == "active",
                        ),
                        pokazatEdo = owner.status == "active",
                    )
                }
                return@launch
            }

            // Сертификаты HD Image сопоставляем с записью онбординга по владельцу.
            val local = signRegistry.forSource(LocalSignSource.HDImage) ?: return@launch
            val result = local.listCertificates()
            // A failed listing is treated as an empty list, so it ends the same way as no match.
            val certs = result.getOrNull() ?: emptyList()
            // HD Image certificates are matched to the onboarding owner by name. The one with the
            // latest notAfter wins. With no match, the placeholder certificate and pokazatEdo stay
            // unchanged.
            val hd = certs.filter { it.toDisplay().owner.sameOwnerAs(owner.ownerFullName) }
                .maxByOrNull { it.notAfter } ?: return@launch
            // Any matched HD Image certificate reveals the EDO block, without checking its status.
            _uiState.update { it.copy(certificate = hd.toUi(), pokazatEdo = true) }
        }
    }

    private fun formatAccountPhone(digits: String?): String {
        val d = digits.orEmpty()
        // Only exactly 10 digits are formatted. Other input comes back unchanged, and null becomes
        // "". For example, "9161234567" becomes "+7 916 123-45-67".
        if (d.length != 10) return d
        return "+7 ${d.substring(0, 3)} ${d.substring(3, 6)}-${d.substring(6, 8)}-${d.substring(8)}"
    }

    private fun loadBilling() {
        viewModelScope.launch {
            // Any non-Success result leaves status null. The package then shows "Нет активного
            // пакета" with zero signatures.
            val status = (billingRepository.status() as? ApiResult.Success)?.value
            // Активный основной (не дополнительный) пакет, иначе activePackage из статуса.
            val active = status?.packages?.firstOrNull { !it.isAddon && it.active }
                ?: status?.activePackage
            _uiState.update {
                it.copy(
                    subscription = it.subscription.copy(
                        startDate = formatDate(active?.startAt),
                        endDate = formatDate(active?.endAt),
                        packageName = when {
                            active == null -> "Нет активного пакета"
                            // A blank name falls back to the limit, so a limit of 50 shows "50
                            // подписей".
                            active.name.isNotBlank() -> active.name
                            else -> "${active.signatureLimit} подписей"
                        },
                        signaturesUsed = active?.signaturesUsed ?: 0,
                        signatureLimit = active?.signatureLimit ?: 0,
                        active = active?.active == true,
                    ),
                )
            }
        }
    }

    fun refreshEdoOperators() {
        loadEdoOperators()
    }

    /**
     * Зарегистрированные операторы ЭДО (статус "registered") → плашка «Использование ЭДО».
     */
    private fun loadEdoOperators() {
        // Operators load only when pokazatEdo is already true at call time. Otherwise nothing is
        // launched, and the single operator from the onboarding record stays in place.
        if (!_uiState.value.pokazatEdo) return
        viewModelScope.launch {
            val operators = edoRepository.connections()
                .filter { it.status == "registered" }
                .map { it.operatorName }
            // An empty result keeps the operator taken from the onboarding record.
            if (operators.isEmpty()) return@launch
            _uiState.update {
                it.copy(
                    edoOperators = operators,
                    // показываем первого зарегистрированного
                    operator = operators.first(),
                )
            }
        }
    }

    /** Перечитать бейдж роли и ИНН после обновления персоны в CustomerContextRepository. */
    private fun refreshPersona() {
        viewModelScope.launch {
            customerContext.refreshPersona()
            val s = onboardingRepository.currentState()
            val revealEdo = _uiState.value.pokazatEdo
            _uiState.update {
                it.copy(
                    personaChip = personaChip(s.persona, s.profile?.inn ?: ""),
                    isBusiness = isBusiness(s.persona),
                )
            }
            // Плашка ЭДО только что появилась — подгружаем операторов.
            if (!revealEdo && _uiState.value.pokazatEdo) loadEdoOperators()
        }
    }

    /** Сброс профиля в водительский. */
    fun switchToDriver() {
        // The persona is saved first, and the INN is then reread from the updated record.
        // isBusiness is set to false directly.
        onboardingRepository.savePersona(OnboardingPersona.Driver)
        val inn = onboardingRepository.currentState().profile?.inn ?: ""
        _uiState.update {
            it.copy(personaChip = personaChip(OnboardingPersona.Driver, inn), isBusiness = false)
        }
    }

    /** Перечитать сертификат ЭЦП для плашки «Электронная подпись». */
    fun refreshCertificate() = loadCertificate()

    /** Перечитать заявку на ЭЦП и запись на станцию. */
    fun refreshPendingApplication() {
        // This reads repository fields synchronously, without launching a coroutine.
        _uiState.update {
            it.copy(
                pendingUkepApplicationId = onboardingRepository.pendingUkepApplicationId,
                pendingApplication = onboardingRepository.caBooking?.let { booking -> strokaZapisi(booking) } ?: "",
            )
        }
    }
}
