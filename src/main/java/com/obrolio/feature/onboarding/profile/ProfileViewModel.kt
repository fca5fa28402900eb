package com.obrolio.feature.onboarding.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.common.CoroutineDispatchers
import com.obrolio.core.common.zhurnal.Zhurnal
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.dadata.DadataRepository
import com.obrolio.core.data.dadata.model.OrganizationParty
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.core.data.onboarding.model.OnboardingPersona
import com.obrolio.core.data.onboarding.model.UserProfile
import com.obrolio.core.data.profile.ProfileRepository
import com.obrolio.core.data.profile.model.UserRole
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel профиля онбординга.
 *
 * Вход по ИНН (с debounce и запросом DaData [DadataRepository.partyByInn]) или
 * гидратация из уже сохранённого [UserProfile]. Итог поиска попадает в журнал, ПД – нет.
 * Сбой поиска не блокирует: всегда есть ручной вход (fallback).
 *
 * Таймер debounce – во ViewModel (для тестов подменяется [debounceMs]).
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val onboardingRepository: OnboardingRepository,
    private val profileRepository: ProfileRepository,
    private val dadata: DadataRepository,
    private val dispatchers: CoroutineDispatchers,
) : ViewModel() {

    private var poiskJob: Job? = null
    /**
     * Tests may set this to shorten or remove the pause.
     */
    internal var debounceMs: Long = DEBOUNCE_MS

    private val _uiState = MutableStateFlow(
        onboardingRepository.currentState().let { state ->
            val profile = state.profile
            ProfileUiState(
                fullName = profile?.fullName.orEmpty(),
                companyName = profile?.companyName.orEmpty(),
                inn = profile?.inn.orEmpty(),
                role = profile?.role ?: UserRole.Driver,
                persona = state.persona ?: OnboardingPersona.Driver,
            )
        },
    )
    val uiState: StateFlow<ProfileUiState> = _uiState.asStateFlow()

    init {
        // Профиль уже на устройстве (возврат на экран / ИНН с прошлой сессии) – подставляем организацию.
        if (_uiState.value.innIshchem) iskat(_uiState.value.inn)
    }

    fun onFullNameChange(value: String) {
        // Clearing fioAvto marks the name as typed, so a later lookup will not overwrite it.
        _uiState.value = _uiState.value.copy(fullName = value, errorMessage = null, fioAvto = false)
    }

    fun onCompanyChange(value: String) {
        _uiState.value = _uiState.value.copy(companyName = value, errorMessage = null)
    }

    fun onRoleChange(role: UserRole) {
        _uiState.value = _uiState.value.copy(role = role, errorMessage = null)
    }

    /**
     * Смена ИНН: остаются только цифры (не больше 12), сообщение об ошибке и найденная
     * организация сбрасываются; если по новому ИНН можно искать, поиск идёт с debounce.
     * Название компании не трогаем.
     */
    fun onInnChange(value: String) {
        // Keeps only digits and caps the length at 12, so "77-12 345" becomes "7712345".
        val next = value.filter { it.isDigit() }.take(12)
        // Input that filters to the same digits, such as an added letter, returns here so a
        // pending debounced search is not cancelled and restarted.
        if (next == _uiState.value.inn) return
        _uiState.value = _uiState.value.copy(
            // Ручной ввод очищает fullName только если до этого он был авто-проставлен
            // (fioAvto). Иначе стёрлось бы ФИО, введённое пользователем.
            fullName = if (_uiState.value.fioAvto) "" else _uiState.value.fullName,
            inn = next,
            errorMessage = null,
            poisk = false,
            nayden = null,
            poiskOshibka = null,
            ruchnoyVvod = false,
            fioAvto = false,
        )
        // Cancels only the debounce wait. A request already started by iskat keeps running, and
        // its answer is dropped by the INN check after the call.
        poiskJob?.cancel()
        if (_uiState.value.innIshchem) {
            // The wait restarts on every change, so ten digits typed 100 ms apart send one
            // request, 350 ms after the last digit.
            poiskJob = viewModelScope.launch {
                delay(debounceMs)
                iskat(next)
            }
        }
    }

    /** Повторить поиск по тому же ИНН (после ошибки сервиса). Без сохранения – только заполнение. */
    fun povtoritPoisk() {
        if (_uiState.value.innIshchem) iskat(_uiState.value.inn)
    }

    /** Сбросить организацию: очищаются ИНН, название и результат поиска. */
    fun sbrositOrganizatsiyu() {
        // Cancels any pending wait so the cleared INN is never searched. An answer already in
        // flight no longer matches the empty INN and is discarded.
        poiskJob?.cancel()
        _uiState.value =
            _uiState.value.copy(
                companyName = "",
                inn = "",
                poisk = false,
                nayden = null,
                poiskOshibka = null,
                ruchnoyVvod = false,
                fullName = if (_uiState.value.fioAvto) "" else _uiState.value.fullName,
                fioAvto = false,
            )
    }

    /** Ручной ввод полей (fallback). */
    fun zapolnitVruchnuyu() {
        _uiState.value = _uiState.value.copy(ruchnoyVvod = true)
    }

    /**
     * Смена роли: выбор сохраняется в [OnboardingRepository], результат прошлого поиска
     * сбрасывается, а по текущему ИНН поиск запускается заново.
     */
    fun smenitRol(persona: OnboardingPersona) {
        onboardingRepository.savePersona(persona)
        _uiState.value =
            _uiState.value.copy(
                persona = persona,
                errorMessage = null,
                poisk = false,
                nayden = null,
                poiskOshibka = null,
                ruchnoyVvod = false,
                fullName = if (_uiState.value.fioAvto) "" else _uiState.value.fullName,
                fioAvto = false,
            )
        // Unlike onInnChange, this searches at once with no debounce delay.
        poiskJob?.cancel()
        if (_uiState.value.innIshchem) iskat(_uiState.value.inn)
    }

    /**
     * Сохраняет профиль, если форма валидна и сохранение ещё не идёт. Название компании берётся
     * из найденной организации, иначе введённое вручную; поля обрезаются по краям.
     * После успеха вызывается [onSuccess].
     */
    fun save(onSuccess: () -> Unit) {
        val state = _uiState.value
        // isSaving is set synchronously below, before the coroutine starts, so a second tap sees
        // it and returns.
        if (!state.isValid || state.isSaving) return
        _uiState.value = state.copy(isSaving = true, errorMessage = null)
        viewModelScope.launch {
            val effectiveName = state.fullName.trim()
            // A non-blank name from the found organization wins over the typed companyName. If it
            // is missing or blank, the typed name is used.
            val companyForm = (state.nayden?.nazvanie?.takeIf { it.isNotBlank() } ?: state.companyName).trim()
            val profile = UserProfile(
                fullName = effectiveName,
                companyName = companyForm,
                inn = state.inn.trim(),
                role = state.role,
            )
            when (val result = profileRepository.updateProfile(profile)) {
                is ApiResult.Success -> {
                    // Reads the current state, not the snapshot, so edits made while saving are
                    // kept.
                    _uiState.value = _uiState.value.copy(isSaving = false, errorMessage = null)
                    onSuccess()
                }
                is ApiResult.Error -> _uiState.value =
                    _uiState.value.copy(
                        isSaving = false,
                        errorMessage = result.message ?: "Не удалось сохранить профиль",
                    )
                ApiResult.NetworkError -> _uiState.value =
                    _uiState.value.copy(
                        isSaving = false,
                        errorMessage = "Проверьте подключение к интернету",
                    )
            }
        }
    }

    /**
     * Запросить DaData; если ИНН изменили, пока шёл запрос, – отбросить ответ.
     */
    private fun iskat(target: String) {
        _uiState.value = _uiState.value.copy(poisk = true, poiskOshibka = null)
        viewModelScope.launch {
            // Runs the lookup on the io dispatcher. The answer is applied on the ViewModel scope's
            // dispatcher after the INN check.
            val rezultat = withContext(dispatchers.io) { dadata.partyByInn(target) }
            // Защита от устаревшего ответа DaData: ИНН мог поменяться, пока шёл запрос.
            if (_uiState.value.inn != target) return@launch
            when (rezultat) {
                is ApiResult.Success -> primenit(rezultat.value)
                is ApiResult.Error -> {
                    // Only HTTP 404 counts as "not found"; every other error response is treated
                    // as a service failure.
                    val oshibka = if (rezultat.httpCode == 404) PoiskOshibka.NeNaydeno else PoiskOshibka.Servis
                    // Logs the outcome and the error codes only. The INN and organization data are
                    // not written.
                    Zhurnal.sboy(
                        "profil.inn.poisk",
                        "itog" to oshibka.name,
                        "http" to rezultat.httpCode,
                        "kod" to rezultat.code,
                    )
                    _uiState.value = _uiState.value.copy(poisk = false, poiskOshibka = oshibka)
                }
                ApiResult.NetworkError -> {
                    Zhurnal.sboy("profil.inn.poisk", "itog" to "NetSvyazi")
                    _uiState.value =
                        _uiState.value.copy(
                            poisk = false,
                            poiskOshibka = PoiskOshibka.NetSvyazi,
                        )
                }
            }
        }
    }

    /**
     * Применить найденную организацию. ФИО подставляется в [ProfileUiState.fullName], если поле пустое
     * ИЛИ содержит авто-проставленное имя с прошлого ответа (`fioAvto`). Название компании
     * берётся из ответа, если оно не пустое.
     */
    private fun primenit(org: OrganizationParty) {
        val tek = _uiState.value
        val hasFio = org.podpisant.isNotBlank()
        // Fills the name only if the answer has a signer and the field is empty or holds a name
        // filled in earlier. A name the user typed stays unchanged.
        val autoFill = hasFio && (tek.fullName.isBlank() || tek.fioAvto)
        // Logs persona, type, status and whether the name was filled in, without the INN, the name
        // or the signer.
        Zhurnal.sobytie(
            "profil.inn.poisk",
            "itog" to "nayden",
            "persona" to tek.persona.name,
            "tip" to org.type,
            "status" to org.status,
            "fio_podstavleno" to autoFill,
        )
        _uiState.value =
            tek.copy(
                poisk = false,
                poiskOshibka = null,
                nayden = org,
                fullName = if (autoFill) org.podpisant else tek.fullName,
                fioAvto = if (autoFill) true else tek.fioAvto,
                companyName = if (org.nazvanie.isBlank()) tek.companyName else org.nazvanie,
            )
    }

    private companion object {
        /** Пауза debounce перед запросом DaData по умолчанию (перезапускается при каждой смене ИНН). */
        const val DEBOUNCE_MS = 350L
    }
}
