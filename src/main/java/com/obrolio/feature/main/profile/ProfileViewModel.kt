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
import com.obrolio.core.data.localsign.LocalCertificate
import com.obrolio.core.data.onboarding.model.vladeetBiznesom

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
                fullName = fio,
                companyName = gcs,
                inn = inn,
                personaLabel = persona.personaChip(inn),
                phone = account,
                isBusiness = persona?.isBusiness() == true,
                introPending = onboardingRepository.introPendingApplicationId != null,
                pendingApplicationId = onboardingRepository.pendingUkepApplicationId,
                pendingBookingLine = onboardingRepository.caBooking?.strokaZapisi() ?: "",
                // Заглушка узнаваемого сертификата из локальной записи онбординга.
                certificate = CertificateInfo(
                    owner = cert?.ownerFullName ?: fio,
                    authority = cert?.issuerCa ?: "—",
                    serialNumber = "—",
                    provider = cert?.provider ?: "—",
                    validFrom = "—",
                    validTo = "—",
                    active = false,
                ),
                primaryEdoOperator = operator,
                hasCertificate = false,
                // Заглушка из локальной записи ЭДО: реальные операторы подтянет loadEdoOperators().
                edoOperators = operator?.let { listOf(it) } ?: emptyList(),
                subscription = SubscriptionInfo(
                    companyName = gcs,
                    companyInn = inn,
                    periodFrom = "",
                    periodTo = "",
                    tariff = "—",
                    used = 0,
                    total = 0,
                    active = false,
                ),
            )
        }
    )
    val uiState: StateFlow<ProfileUiState> = _uiState.asStateFlow()

    /**
     * loadEdoOperators reads pokazatEdo (isBusiness) immediately, so it sees the flag only if the
     * local record already marks a business persona. Otherwise refreshPersona or
     * refreshEdoOperators must trigger it later.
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
            val pokazatDemo = owner.provider.contains("токен", ignoreCase = true)
            // Any provider containing "токен" in any case counts, as in DefaultDocumentsRepository.
            // Token owners never reach the HD Image lookup.
            if (pokazatDemo) {
                _uiState.update {
                    it.copy(
                        certificate = it.certificate.copy(
                            owner = owner.ownerFullName,
                            authority = owner.issuerCa,
                            provider = owner.provider,
                            active = owner.status == "active",
                        ),
                        hasCertificate = owner.status == "active",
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
            // latest notAfter wins. With no match, the placeholder certificate and hasCertificate stay
            // unchanged.
            val hd = certs.filter { it.toDisplay().owner.sameOwnerAs(owner.ownerFullName) }
                .maxByOrNull { it.notAfter } ?: return@launch
            // Any matched HD Image certificate counts as present, without checking its status.
            _uiState.update { it.copy(certificate = hd.toUi(), hasCertificate = true) }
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
                        periodFrom = formatDate(active?.startAt),
                        periodTo = formatDate(active?.endAt),
                        tariff = when {
                            active == null -> "Нет активного пакета"
                            // A blank name falls back to the limit, so a limit of 50 shows "50
                            // подписей".
                            active.name.isNotBlank() -> active.name
                            else -> "${active.signatureLimit} подписей"
                        },
                        used = active?.signaturesUsed ?: 0,
                        total = active?.signatureLimit ?: 0,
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
                    primaryEdoOperator = operators.first(),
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
                    personaLabel = s.persona.personaChip(s.profile?.inn ?: ""),
                    isBusiness = s.persona?.isBusiness() == true,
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
            it.copy(personaLabel = OnboardingPersona.Driver.personaChip(inn), isBusiness = false)
        }
    }

    /** Перечитать сертификат ЭЦП для плашки «Электронная подпись». */
    fun refreshCertificate() = loadCertificate()

    /** Перечитать заявку на ЭЦП и запись на станцию. */
    fun refreshPendingApplication() {
        // This reads repository fields synchronously, without launching a coroutine.
        _uiState.update {
            it.copy(
                pendingApplicationId = onboardingRepository.pendingUkepApplicationId,
                pendingBookingLine = onboardingRepository.caBooking?.strokaZapisi() ?: "",
            )
        }
    }
}

/** Переставляет дату вида ГГГГ-ММ-ДД в ДД.ММ.ГГГГ; null даёт пустую строку, короткие и пустые строки остаются как есть. */
internal fun formatDate(raw: String?): String =
    if (raw == null || raw.isBlank() || raw.length < 10) raw.orEmpty()
    else "${raw.substring(8, 10)}.${raw.substring(5, 7)}.${raw.substring(0, 4)}"

/** Владеет ли персона бизнесом. */
internal fun OnboardingPersona.isBusiness(): Boolean = vladeetBiznesom()

/**
 * Роль для чипа профиля. Без выбранной персоны роль выводится из длины ИНН.
 */
fun OnboardingPersona?.personaChip(inn: String): String = when (this) {
    // Entrepreneur with a 10-digit INN shows "Перевозчик"; any other length shows "ИП".
    OnboardingPersona.Director -> "Руководитель"
    OnboardingPersona.Driver -> "Водитель"
    OnboardingPersona.Entrepreneur ->
        if (inn.length == 10) "Перевозчик" else "ИП"
    // Without a persona, a 10-digit INN means "Руководитель" and a 12-digit one "ИП"; any other
    // length gives an empty chip.
    null -> when (inn.length) { 10 -> "Руководитель"; 12 -> "ИП"; else -> "" }
}

/** Сравнивает ФИО без учёта регистра и лишних пробелов; пустое привязанное значение совпадает с любым. */
internal fun String.sameOwnerAs(bound: String): Boolean =
    if (bound.norm().isBlank()) true else norm() == bound.norm()

/**
 * Collapses whitespace runs and lowercases, so "  Иванов   Иван " becomes "иванов иван".
 */
private fun String.norm(): String =
    trim().lowercase().split(Regex("\\s+")).joinToString(" ")

/**
 * The algorithm label is a fixed string and does not come from the certificate.
 */
internal fun LocalCertificate.toUi(): CertificateInfo {
    val display = toDisplay()
    return CertificateInfo(
        owner = display.owner,
        authority = display.authority,
        serialNumber = display.serialNumber,
        provider = "КриптоПро CSP",
        validFrom = display.validFrom,
        validTo = display.validTo,
        active = display.active,
    )
}
