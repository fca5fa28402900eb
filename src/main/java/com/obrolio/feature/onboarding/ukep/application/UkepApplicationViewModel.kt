/*
 * Holds the whole UKEP application form as one immutable UkepApplicationUiState in a StateFlow and
 * replaces it through copy on every user edit. The initial state comes from the onboarding
 * profile, then from any saved pending application and its rejected fields, and scan slots are
 * marked Done when UkepScanStore already has their file. Two AdresPodskazchik instances push
 * address suggestions back into that state, and a full 10-digit organisation INN triggers a
 * cancellable party lookup through dadataRepository. The screen is expected to call
 * validateForSubmit before submit, which writes the snapshot to OnboardingRepository, while scan
 * bytes go to UkepScanStore on the io dispatcher.
 */
package com.obrolio.feature.onboarding.ukep.application

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.common.CoroutineDispatchers
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.dadata.DadataRepository
import com.obrolio.core.data.dadata.model.AddressSuggestion
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.core.data.onboarding.UkepScanStore
import com.obrolio.core.designsystem.form.russianPhoneLocalDigits
import com.obrolio.feature.onboarding.ukep.common.AdresPodskazchik
import com.obrolio.feature.onboarding.ukep.common.AdresPoiskUi
import com.obrolio.feature.onboarding.ukep.common.AnketaPolya
import com.obrolio.feature.onboarding.ukep.common.DocSlotState
import com.obrolio.feature.onboarding.ukep.common.DocSlotUi
import com.obrolio.feature.onboarding.ukep.common.anketaProblemy
import com.obrolio.feature.onboarding.ukep.common.personDocSlots
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Владеет формой UKEP-заявки целиком — и анкетой, и слотами сканов документов.
 */
class UkepApplicationViewModel @Inject constructor(
    private val onboardingRepository: OnboardingRepository,
    private val dadataRepository: DadataRepository,
    private val scanStore: UkepScanStore,
    private val dispatchers: CoroutineDispatchers,
    @Named("isDebugBuild") val isDebugBuild: Boolean,
) : ViewModel() {

    /** ИНН, по которому последний раз запускался lookup, — чтобы не дёргать его повторно на каждый ввод. */
    private var lastLookedUpInn: String? = null

    /** Текущий запрос реквизитов по ИНН; новый запрос отменяет предыдущий. */
    private var lookupJob: Job? = null

    /**
     * Assigned only inside init, because the starting value depends on the profile, the scan store
     * and the repository.
     */
    private val _uiState: MutableStateFlow<UkepApplicationUiState>

    // Начальное состояние собирается из профиля; отправленная ранее заявка и отклонённые поля
    // восстанавливаются из [OnboardingRepository].
    init {
        // The full name is split on single spaces with blank pieces dropped, so "Иванов  Иван
        // Иванович" gives surname, name and patronymic in that order; a fourth word is ignored and
        // missing parts become "".
        val profile = onboardingRepository.currentState().profile
        val fio = (profile?.fullName ?: "").trim().split(" ").filter { !it.isBlank() }
        // Keeps only digits and at most 10 of them, the same limit onOrgInn applies; a null
        // profile or INN leaves orgInn as "".
        val inn = profile?.inn?.filter(Char::isDigit)?.take(10)
        // A slot whose file is already in scanStore starts as Done, so scans taken earlier are
        // shown as finished when the form is built again.
        val docSlots = personDocSlots().map { slot ->
            if (scanStore.has(slot.fileType)) slot.copy(state = DocSlotState.Done) else slot
        }
        _uiState = MutableStateFlow(
            UkepApplicationUiState(
                surname = fio.getOrNull(0) ?: "",
                name = fio.getOrNull(1) ?: "",
                patronymic = fio.getOrNull(2) ?: "",
                orgInn = inn ?: "",
                cmpShortName = profile?.companyName ?: "",
                docSlots = docSlots,
            ),
        )
        // A saved pending application replaces the profile-derived values through izZayavki, so a
        // reopened form shows what was last submitted.
        onboardingRepository.pendingCertificateApplication?.let { pending ->
            _uiState.value = _uiState.value.izZayavki(pending)
        }
        // The rejected field keys are held as a set; the edit handlers remove keys from it, such
        // as "fio", "snils" and "passport".
        onboardingRepository.rejectedFields.takeIf { it.isNotEmpty() }?.let { rejected ->
            update { it.copy(rejectedFields = rejected.toSet()) }
        }
        // Test data is filled only while SNILS is still blank, so it never overwrites a restored
        // application that already has one.
        if ((isDebugBuild || UkepTestData.hasPrefill) && _uiState.value.snils.isBlank()) {
            fillDebugData(OwnerType.Person)
        }
    }

    /** UI-состояние формы целиком (анкета + слоты сканов). */
    val uiState: StateFlow<UkepApplicationUiState> = _uiState.asStateFlow()

    // ── Адресные подсказки и адресный поиск ─────────────────────────────
    private val podskazchik = AdresPodskazchik(viewModelScope, dispatchers.io, dadataRepository) { suggestions, isLoading ->
        update { it.copy(addrPodskazki = suggestions, addrPodskazkiIdut = isLoading) }
    }
    /**
     * This second suggester serves the free-text search panel and writes into adresPoisk, while
     * podskazchik above feeds the inline addrPodskazki list.
     */
    private val poiskchik = AdresPodskazchik(viewModelScope, dispatchers.io, dadataRepository) { suggestions, isLoading ->
        update { st -> st.copy(adresPoisk = st.adresPoisk.copy(podskazki = suggestions, ishchem = isLoading)) }
    }

    /**
     * Computes the new state from the current value and assigns it in one step; every edit handler
     * goes through here or through updateSlot.
     */
    private inline fun update(transform: (UkepApplicationUiState) -> UkepApplicationUiState) {
        _uiState.value = transform(_uiState.value)
    }

    /** Заменяет слот с [fileType] на результат [transform]; остальные без изменений. */
    private fun updateSlot(fileType: Int, transform: (DocSlotUi) -> DocSlotUi) = update { st ->
        st.copy(docSlots = st.docSlots.map { if (it.fileType == fileType) transform(it) else it })
    }

    // ── Редактирование формы ───────────────────────────────────────────────────────────────────────
    fun setOwnerType(type: OwnerType) {
        // Owner types that are not enabled are ignored and the current type stays.
        if (!type.enabled) return
        update { it.copy(ownerType = type) }
    }

    /**
     * Editing any of the three name parts removes the "fio" rejection mark, so the field stops
     * being flagged as rejected.
     */
    fun onSurname(v: String) = update { it.copy(surname = v, rejectedFields = it.rejectedFields - "fio") }
    fun onName(v: String) = update { it.copy(name = v, rejectedFields = it.rejectedFields - "fio") }
    fun onPatronymic(v: String) = update { it.copy(patronymic = v, rejectedFields = it.rejectedFields - "fio") }
    /**
     * Only digits are kept, up to 11, so "123-456-789 01" is stored as "12345678901"; editing also
     * removes the "snils" rejection mark.
     */
    fun onSnils(v: String) = update { it.copy(snils = v.filter(Char::isDigit).take(11), rejectedFields = it.rejectedFields - "snils") }
    /**
     * Up to 12 digits are kept; unlike SNILS, this field has no rejection key to remove.
     */
    fun onInnFl(v: String) = update { it.copy(innfl = v.filter(Char::isDigit).take(12)) }
    fun onEmail(v: String) = update { it.copy(email = v) }
    /**
     * The phone is stored in the form russianPhoneLocalDigits returns, and fillDebugData
     * normalizes its numbers the same way.
     */
    fun onPhone(v: String) = update { it.copy(phone = russianPhoneLocalDigits(v)) }
    fun onGender(g: Gender) = update { it.copy(gender = g) }

    /**
     * Series keeps 4 digits and number keeps 6; editing either one removes the shared "passport"
     * rejection mark.
     */
    fun onPassportSeria(v: String) = update { it.copy(passportSeria = v.filter(Char::isDigit).take(4), rejectedFields = it.rejectedFields - "passport") }
    fun onPassportNumber(v: String) = update { it.copy(passportNumber = v.filter(Char::isDigit).take(6), rejectedFields = it.rejectedFields - "passport") }
    fun onPassportIssuedBy(v: String) = update { it.copy(passportIssuedBy = v) }
    /**
     * Dates are kept as up to 8 bare digits, so "01.02.2003" becomes "01022003"; fillDebugData
     * strips its generated dates to the same form.
     */
    fun onPassportIssueDate(v: String) = update { it.copy(passportIssueDate = v.filter(Char::isDigit).take(8)) }
    fun onPassportBirthDate(v: String) = update { it.copy(passportBirthDate = v.filter(Char::isDigit).take(8)) }
    /**
     * The department code "123-456" is stored as "123456".
     */
    fun onPassportDepCode(v: String) = update { it.copy(passportDepCode = v.filter(Char::isDigit).take(6)) }

    /** Минимальный JPEG 4×4 через системный кодек — заглушка скана для тестового заполнения. */
    private fun debugStubJpeg(): ByteArray {
        // The 4×4 bitmap is compressed to JPEG at quality 80 and recycled right after, because by
        // then the bytes are already in the stream.
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
        bitmap.recycle()
        return stream.toByteArray()
    }

    /** Подтягивает реквизиты организации из DaData по ИНН ЮЛ. */
    private fun lookupParty(inn: String) {
        // The INN is recorded before the request starts, so onOrgInn won't request the same number
        // again even if this lookup fails; retryLookup skips that check.
        lastLookedUpInn = inn
        update { it.copy(isLookingUpParty = true, partyLookupError = null) }
        // The previous lookup is cancelled so that a slower answer for an older INN can't
        // overwrite the fields for the new one.
        lookupJob?.cancel()
        lookupJob = viewModelScope.launch {
            // The network call runs on the io dispatcher, and the result is applied to the state
            // back on the viewModelScope dispatcher.
            val result = withContext(dispatchers.io) { dadataRepository.partyByInn(inn) }
            when (result) {
                is ApiResult.Success -> {
                    val party = result.value
                    // Индекс — лидирующие 6 цифр адреса.
                    val index = INDEX_REGEX.find(party.address)?.value ?: ""
                    // Пустое значение от DaData не стирает уже набранное руками.
                    update { before ->
                        before.copy(
                            ogrn = party.ogrn.takeIf(String::isNotBlank) ?: before.ogrn,
                            kpp = party.kpp.takeIf(String::isNotBlank) ?: before.kpp,
                            cmpShortName = party.shortName.takeIf(String::isNotBlank) ?: before.cmpShortName,
                            cmpFullName = party.fullName.takeIf(String::isNotBlank) ?: before.cmpFullName,
                            addrIndex = index.ifBlank { before.addrIndex },
                            partyAddressHint = party.address.takeIf(String::isNotBlank),
                            isLookingUpParty = false,
                            partyLookupError = null,
                        )
                    }
                }
                is ApiResult.Error -> {
                    // HTTP 404 means no organisation has this INN; other errors show the server
                    // message, or a generic text when that message is null.
                    val message = if (result.httpCode == 404) {
                        "Организация с таким ИНН не найдена"
                    } else {
                        result.message ?: "Не удалось получить данные по ИНН"
                    }
                    update { it.copy(isLookingUpParty = false, partyLookupError = message) }
                }
                // Without a connection the user is told to fill the details in by hand, and the
                // fields keep their current values.
                ApiResult.NetworkError -> update {
                    it.copy(
                        isLookingUpParty = false,
                        partyLookupError = "Нет связи — заполните реквизиты вручную",
                    )
                }
            }
        }
    }

    /** Запрашивает подсказки адреса по (город, улица, дом). */
    private fun podskazatAdres() {
        // Reads the state after the caller's update, so the query uses the value just typed.
        val state = _uiState.value
        podskazchik.poIsku(state.addrCity, state.addrStreet, state.addrHouse)
    }

    /** Скрывает подсказки адреса. */
    fun skrytPodskazkiAdresa() {
        // Only the inline suggester is stopped; the search panel is closed separately by
        // zakrytPoiskAdresa.
        podskazchik.stop()
    }

    /**
     * OGRN keeps up to 13 digits and KPP up to 9.
     */
    fun onOgrn(v: String) = update { it.copy(ogrn = v.filter(Char::isDigit).take(13)) }

    fun onKpp(v: String) = update { it.copy(kpp = v.filter(Char::isDigit).take(9)) }

    fun onNameBranch(v: String) = update { it.copy(nameBranch = v) }

    fun onCmpShortName(v: String) = update { it.copy(cmpShortName = v) }

    fun onCmpFullName(v: String) = update { it.copy(cmpFullName = v) }

    fun onConstituentDoc(v: String) = update { it.copy(constituentDoc = v) }

    fun onEdsOwnerPosition(v: String) = update { it.copy(edsOwnerPosition = v) }

    fun onOwnerPosition(v: String) = update { it.copy(ownerPosition = v) }

    fun onOwnerSurname(v: String) = update { it.copy(ownerSurname = v) }

    fun onOwnerName(v: String) = update { it.copy(ownerName = v) }

    fun onOwnerPatronymic(v: String) = update { it.copy(ownerPatronymic = v) }

    /**
     * The postal index keeps 6 digits and the region code keeps 2.
     */
    fun onAddrIndex(v: String) = update { it.copy(addrIndex = v.filter(Char::isDigit).take(6)) }

    fun onAddrRegion(v: String) = update { it.copy(addrRegion = v.filter(Char::isDigit).take(2)) }

    fun onAddrSettlement(v: String) = update { it.copy(addrSettlement = v) }

    /**
     * The field is updated before podskazatAdres is called, because that method reads the state
     * and would otherwise send the old text.
     */
    fun onAddrCity(v: String) {
        update { it.copy(addrCity = v) }
        podskazatAdres()
    }

    fun onAddrStreet(v: String) {
        update { it.copy(addrStreet = v) }
        podskazatAdres()
    }

    fun onAddrHouse(v: String) {
        update { it.copy(addrHouse = v) }
        podskazatAdres()
    }

    /** Свободный запрос пользователя в адресном поиске. */
    fun onAdresPoisk(zapros: String) {
        // The query is stored in state first, so the panel shows what was typed while poiskchik
        // fetches suggestions for it.
        update { st -> st.copy(adresPoisk = st.adresPoisk.copy(zapros = zapros)) }
        poiskchik.poZaprosu(zapros)
    }

    /** Открывает адресный поиск, стартуя от уже набранных полей. */
    fun otkrytPoiskAdresa() {
        val state = _uiState.value
        // The search starts from the city, street and house already typed, so the user doesn't
        // have to type them again.
        val start = AdresPodskazchik.sobratZapros(state.addrCity, state.addrStreet, state.addrHouse)
        // A new AdresPoiskUi replaces the old one, so suggestions from a previous search are not
        // shown.
        update { it.copy(adresPoisk = AdresPoiskUi(otkryt = true, zapros = start)) }
        poiskchik.poZaprosu(start)
    }

    /** Закрывает адресный поиск. */
    fun zakrytPoiskAdresa() {
        // The suggester is stopped before the panel state is reset to a new AdresPoiskUi.
        poiskchik.stop()
        update { it.copy(adresPoisk = AdresPoiskUi()) }
    }

    /**
     * Выбор адреса из подсказки: пустые поля подсказки не затирают уже набранные значения.
     */
    fun vybratAdres(suggestion: AddressSuggestion) {
        // Both suggesters are stopped because a suggestion can be picked from the inline list or
        // from the search panel.
        podskazchik.stop()
        poiskchik.stop()
        val before = _uiState.value
        // Each blank suggestion field keeps the current value: a suggestion with an empty house
        // keeps the typed house. Note the mapping: regionCode goes to addrRegion and region goes
        // to addrSettlement.
        _uiState.value = before.copy(
            addrIndex = suggestion.postalCode.ifBlank { before.addrIndex },
            addrRegion = suggestion.regionCode.ifBlank { before.addrRegion },
            addrSettlement = suggestion.region.ifBlank { before.addrSettlement },
            addrCity = suggestion.city.ifBlank { before.addrCity },
            addrStreet = suggestion.street.ifBlank { before.addrStreet },
            addrHouse = suggestion.house.ifBlank { before.addrHouse },
            addrPodskazki = emptyList(),
            addrPodskazkiIdut = false,
            adresPoisk = AdresPoiskUi(),
        )
    }

    fun onOrgInn(v: String) {
        // An organisation INN is at most 10 digits here; longer input is cut off and any old
        // lookup error is cleared on every edit.
        val digits = v.filter(Char::isDigit).take(10)
        update { it.copy(orgInn = digits, partyLookupError = null) }

        // Авто-lookup в DaData — при полном 10-значном ИНН, и не чаще одного раза на номер.
        if (digits.length == 10 && digits != lastLookedUpInn) lookupParty(digits)
    }

    /** Повторяет lookup для уже набранного ИНН. */
    fun retryLookup() {
        // A retry needs a full 10-digit INN and skips the lastLookedUpInn check, so the same
        // number can be requested again.
        val inn = _uiState.value.orgInn
        if (inn.length == 10) lookupParty(inn)
    }

    // ── Слот документа ─────────────────────────────────────────────────────────────────────────────
    /** Сохраняет байты снятого скана в слот [fileType]. */
    fun onScanCaptured(fileType: Int, bytes: ByteArray, fileName: String?) {
        // Empty captures are ignored and leave the slot as it was.
        if (bytes.isEmpty()) return
        // Finds the file extension from the name: "Scan.PNG" gives "png", "a.tar.gz" gives "gz",
        // and a null name or a name without a dot falls back to "jpg".
        val ext = fileName?.substringAfterLast('.', "")?.lowercase()?.ifBlank { null } ?: "jpg"
        // The slot shows Uploading while the bytes are written on the io dispatcher, and becomes
        // Done only after save returns.
        updateSlot(fileType) { it.copy(state = DocSlotState.Uploading, fileName = fileName) }
        viewModelScope.launch {
            withContext(dispatchers.io) { scanStore.save(fileType, bytes, ext) }
            updateSlot(fileType) { it.copy(state = DocSlotState.Done) }
        }
    }

    /** «Пересъёмка» скана: удаляем прошлый файл и возвращаем слот в пустое состояние. */
    fun onScanRetake(fileType: Int) {
        // The slot stays as it is until the file has been removed, and only then returns to Empty
        // with no file name.
        viewModelScope.launch {
            withContext(dispatchers.io) { scanStore.remove(fileType) }
            updateSlot(fileType) { it.copy(state = DocSlotState.Empty, fileName = null) }
        }
    }

    /** Сохраняет заявку в [OnboardingRepository] и сбрасывает отклонённые поля. */
    fun submit() {
        // The current state is converted with toApplication and stored as the pending application,
        // which init restores through izZayavki.
        onboardingRepository.pendingCertificateApplication = _uiState.value.toApplication()
        // Повторная отправка после отклонения — новая заявка, прежний id больше не нужен.
        if (onboardingRepository.rejectedFields.isNotEmpty()) {
            onboardingRepository.pendingUkepApplicationId = null
        }
        onboardingRepository.rejectedFields = emptyList()
    }

    /** Проверяет анкету; возвращает true, если проблем нет. */
    fun validateForSubmit(): Boolean {
        val s = _uiState.value
        // Builds AnketaPolya from a single snapshot, including whether the scans are complete, and
        // anketaProblemy lists what is wrong; nothing is saved here.
        val problems = AnketaPolya(
                s.surname, s.name,
                s.snils, s.innfl, s.email, s.phone,
                s.passportSeria, s.passportNumber, s.passportIssuedBy,
                s.passportIssueDate, s.passportBirthDate, s.passportDepCode,
                s.addrIndex, s.addrRegion, s.addrCity, s.addrStreet,
                s.scansComplete,
            ).anketaProblemy()
        // Stores the problems for display and turns on podsvet whenever there is at least one
        // problem.
        _uiState.value = s.copy(submitProblemy = problems, podsvet = problems.isNotEmpty())
        return problems.isEmpty()
    }

    /**
     * Заполняет анкету тестовыми данными — только в debug-сборке или при наличии prefill.
     * Для [OwnerType.Person] реквизиты ЮЛ очищаются, а пустые слоты сканов заполняются заглушками.
     */
    fun fillDebugData(type: OwnerType = OwnerType.Legal) {
        // Does nothing unless this is a debug build or UkepTestData reports a prefill, the same
        // condition init checks.
        if (!isDebugBuild && !UkepTestData.hasPrefill) return
        val isPerson = type == OwnerType.Person
        val data = if (isPerson) UkepTestData.generatePerson() else UkepTestData.generate()
        // Реквизиты ЮЛ уже заполнены генератором — lookup по этому ИНН не нужен.
        lastLookedUpInn = if (isPerson) null else data.orgInn
        // Each owner type gets its own fixed phone, normalized the same way as onPhone.
        val phone = russianPhoneLocalDigits(if (isPerson) "+79000000001" else "+79000000002")
        update {
            it.copy(
                ownerType = type,
                surname = data.surname,
                name = data.name,
                patronymic = data.patronymic,
                snils = data.snils,
                innfl = data.innfl,
                email = data.email,
                phone = phone,
                passportSeria = data.passportSeria,
                passportNumber = data.passportNumber,
                passportIssuedBy = data.passportIssuedBy,
                passportIssueDate = data.passportIssueDate.filter(Char::isDigit),
                passportBirthDate = data.passportBirthDate.filter(Char::isDigit),
                passportDepCode = data.passportDepCode.filter(Char::isDigit),
                gender = Gender.Male,
                orgInn = if (isPerson) "" else data.orgInn,
                ogrn = if (isPerson) "" else data.ogrn,
                kpp = if (isPerson) "" else data.kpp,
                cmpShortName = if (isPerson) "" else data.cmpShortName,
                cmpFullName = if (isPerson) "" else data.cmpFullName,
                constituentDoc = if (isPerson) "" else data.constituentDoc,
                edsOwnerPosition = if (isPerson) "" else data.edsOwnerPosition,
                ownerPosition = if (isPerson) "" else data.ownerPosition,
                ownerSurname = if (isPerson) "" else data.ownerSurname,
                ownerName = if (isPerson) "" else data.ownerName,
                ownerPatronymic = if (isPerson) "" else data.ownerPatronymic,
                addrIndex = data.addrIndex,
                addrRegion = data.addrRegion,
                addrSettlement = data.addrSettlement,
                addrCity = data.addrCity,
                addrStreet = data.addrStreet,
                addrHouse = data.addrHouse,
                partyLookupError = null,
                partyAddressHint = null,
            )
        }
        // Stub scans are written only for a person and only while the state reports the scans as
        // incomplete.
        if (isPerson && !_uiState.value.scansComplete) {
            viewModelScope.launch {
                // runCatching covers building the stub and every save, so if any step fails no
                // slot is marked Done.
                val ok = runCatching {
                    withContext(dispatchers.io) {
                        val jpeg = debugStubJpeg()
                        // The same stub bytes are saved for each person document slot.
                        personDocSlots().forEach { slot -> scanStore.save(slot.fileType, jpeg, "jpg") }
                    }
                }
                if (ok.isSuccess) {
                    // Marks every slot in the state as Done, matching the files just written.
                    update { st -> st.copy(docSlots = st.docSlots.map { it.copy(state = DocSlotState.Done) }) }
                }
            }
        }
    }

    private companion object {
        /**
         * Matches exactly six digits at the very start of the address text; the postal index is
         * taken from there.
         */
        val INDEX_REGEX = Regex("^\\d{6}")

        /**
         * Builds "903785" followed by a random number from 1000 to 9999, for 10 digits in total.
         */
        fun randomTestPhone(): String = "903785" + (1000..9999).random()
    }
}
