/*
 * Holds and edits the state of a certificate application form as one immutable CaFormUiState:
 * applicant, passport, address, organization details and document scans. Every change replaces
 * that state with a copy. Start values come from the onboarding repository's profile, its rejected
 * fields and the scans already in the scan store. A full ten-digit organization INN starts a
 * background party lookup, whose result is merged into the current state. Address edits feed two
 * suggestion helpers that report back through callbacks. validateForSubmit records the problems
 * found, and submit writes the built application into the onboarding repository and clears its
 * rejected fields.
 */
package com.obrolio.feature.onboarding.ukep.capoints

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
import com.obrolio.feature.onboarding.ukep.application.GeneratedApplication
import com.obrolio.feature.onboarding.ukep.application.UkepTestData
import com.obrolio.feature.onboarding.ukep.common.AdresPodskazchik
import com.obrolio.feature.onboarding.ukep.common.AdresPoiskUi
import com.obrolio.feature.onboarding.ukep.common.AnketaPolya
import com.obrolio.feature.onboarding.ukep.common.anketaProblemy
import com.obrolio.feature.onboarding.ukep.common.DocSlotState
import com.obrolio.feature.onboarding.ukep.common.DocSlotUi
import com.obrolio.feature.onboarding.ukep.common.personDocSlots
import java.io.ByteArrayOutputStream
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handlers read _uiState.value and write back a changed copy. Repository and scan-store work runs
 * on dispatchers.io, and its result is applied to the state read after that work returns, so edits
 * made meanwhile are kept.
 */
class CaFormViewModel @Inject constructor(
    private val onboardingRepository: OnboardingRepository,
    private val dadataRepository: DadataRepository,
    private val scanStore: UkepScanStore,
    private val dispatchers: CoroutineDispatchers,
    @Named("isDebugBuild") val isDebugBuild: Boolean,
) : ViewModel() {

    /**
     * INN of the last lookup started, set before the request goes out and kept whatever the
     * result. onOrgInn skips a new lookup for the same value, so retryLookup is the way to query
     * it again. fillDebugData sets it to the generated INN or to null.
     */
    private var lastLookedUpInn: String? = null

    /**
     * Running party lookup. lookupParty cancels it before starting another, so an older response
     * cannot overwrite a newer one.
     */
    private var lookupJob: Job? = null

    /**
     * Assigned in init rather than here. Init reads and writes it afterwards, so any property the
     * init block touches must be declared above it; podskazchik and poiskchik are declared below
     * and are not yet built while init runs.
     */
    private val _uiState: MutableStateFlow<CaFormUiState>

    init {
        val profile = onboardingRepository.currentState().profile
        // Splitting on single spaces leaves empty pieces for repeated spaces, which the filter
        // drops. "Ab  Cd Ef Gh" gives surname Ab, name Cd and patronymic Ef, and the fourth word
        // is ignored; a missing part becomes an empty string.
        val fio = (profile?.fullName ?: "").trim().split(" ").filter { it.isNotBlank() }
        // Keeps digits only, at most ten, matching onOrgInn's limit: "12-345 678 90 1" becomes
        // "1234567890". Setting orgInn here does not start a lookup.
        val organizationInn = profile?.inn?.filter(Char::isDigit)?.take(10).orEmpty()
        val organizationName = profile?.companyName.orEmpty()
        // Slots whose file type already has a file in the scan store start as Done, so scans saved
        // earlier show as finished in a new instance of this view model.
        val docSlots = personDocSlots().map { slot ->
            if (scanStore.has(slot.fileType)) slot.copy(state = DocSlotState.Done) else slot
        }
        _uiState = MutableStateFlow(
            CaFormUiState(
                surname = fio.getOrElse(0) { "" },
                name = fio.getOrElse(1) { "" },
                patronymic = fio.getOrElse(2) { "" },
                orgInn = organizationInn,
                cmpShortName = organizationName,
                docSlots = docSlots,
            ),
        )

        // The repository list is copied into the state only when it is non-empty. Editing the
        // surname, SNILS or passport fields later removes "fio", "snils" or "passport" from this
        // set.
        val rejectedFields = onboardingRepository.rejectedFields.takeIf { it.isNotEmpty() }
        if (rejectedFields != null) {
            _uiState.value = _uiState.value.copy(rejectedFields = rejectedFields.toSet())
        }

        // Runs only when isDebugBuild is set and SNILS is still blank; it fills person test data,
        // scans included.
        if (isDebugBuild && _uiState.value.snils.isBlank()) {
            fillDebugData(OwnerType.Person)
        }
    }

    val uiState: StateFlow<CaFormUiState> = _uiState.asStateFlow()

    /**
     * Suggestions for the inline address fields; its callback writes the results and loading flag
     * into addrPodskazki and addrPodskazkiIdut.
     */
    private val podskazchik = AdresPodskazchik(
        scope = viewModelScope,
        io = dispatchers.io,
        repo = dadataRepository,
        naSostoyanie = { results: List<AddressSuggestion>, loading: Boolean ->
            _uiState.value = _uiState.value.copy(addrPodskazki = results, addrPodskazkiIdut = loading)
        },
    )
    /**
     * Second helper for the separate search dialog. Its callback writes only into adresPoisk, so
     * the two result lists never mix.
     */
    private val poiskchik = AdresPodskazchik(
        scope = viewModelScope,
        io = dispatchers.io,
        repo = dadataRepository,
        naSostoyanie = { results: List<AddressSuggestion>, loading: Boolean ->
            val state = _uiState.value
            _uiState.value = state.copy(adresPoisk = state.adresPoisk.copy(podskazki = results, ishchem = loading))
        },
    )

    // A tiny placeholder JPEG used as a stand-in scan in debug builds.
    internal fun debugStubJpeg(): ByteArray {
        // Four by four pixels at JPEG quality 80. The bitmap is recycled once compressed, since
        // only the bytes are returned.
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
        bitmap.recycle()
        return stream.toByteArray()
    }

    private fun lookupParty(inn: String) {
        lastLookedUpInn = inn
        // Shows progress and clears the old error before the request, so the UI updates at once.
        _uiState.value = _uiState.value.copy(isLookingUpParty = true, partyLookupError = null)
        lookupJob?.cancel()
        lookupJob = viewModelScope.launch {
            // The repository call runs on dispatchers.io; the branches below run back in
            // viewModelScope.
            when (val result = withContext(dispatchers.io) { dadataRepository.partyByInn(inn) }) {
                is ApiResult.Success -> {
                    val party = result.value
                    // INDEX_REGEX is anchored, so only a six-digit code at the very start counts.
                    // "123456, Some city" gives "123456"; an address that starts with text leaves
                    // addrIndex unchanged.
                    val indexFromAddress =
                        INDEX_REGEX.find(party.address)?.value.orEmpty()
                    // Read again after the await so fields edited during the request are merged
                    // rather than lost. ifBlank keeps the current value wherever the response has
                    // an empty field.
                    val state = _uiState.value
                    _uiState.value = state.copy(
                        ogrn = party.ogrn.ifBlank { state.ogrn },
                        kpp = party.kpp.ifBlank { state.kpp },
                        cmpShortName = party.shortName.ifBlank { state.cmpShortName },
                        cmpFullName = party.fullName.ifBlank { state.cmpFullName },
                        addrIndex = indexFromAddress.ifBlank { state.addrIndex },
                        isLookingUpParty = false,
                        partyLookupError = null,
                        partyAddressHint = party.address.takeUnless { it.isBlank() },
                    )
                }

                is ApiResult.Error -> {
                    // HTTP 404 gets a fixed not-found message. Other errors show the server's
                    // message, or a generic fallback when that is null.
                    val message = if (result.httpCode == 404)
                        "Организация с таким ИНН не найдена"
                    else result.message ?: "Не удалось получить данные по ИНН"
                    _uiState.value = _uiState.value.copy(isLookingUpParty = false, partyLookupError = message)
                }

                // With no connection the user is asked to enter the details by hand; fields
                // already typed are left as they are.
                ApiResult.NetworkError ->
                    _uiState.value = _uiState.value.copy(
                        isLookingUpParty = false,
                        partyLookupError = "Нет связи — заполните реквизиты вручную",
                    )
            }
        }
    }

    /**
     * Reads the state after the caller's update, so the three address handlers must write their
     * field before calling this.
     */
    private fun podskazatAdres() {
        val state = _uiState.value
        podskazchik.poIsku(state.addrCity, state.addrStreet, state.addrHouse)
    }

    private fun update(transform: (CaFormUiState) -> CaFormUiState) {
        _uiState.value = transform(_uiState.value)
    }

    /**
     * Applies transform to every slot with this file type. A file type that matches no slot leaves
     * the list unchanged.
     */
    internal fun updateSlot(fileType: Int, transform: (DocSlotUi) -> DocSlotUi) {
        val state = _uiState.value
        _uiState.value = state.copy(
            docSlots = state.docSlots.map { slot -> if (slot.fileType == fileType) transform(slot) else slot },
        )
    }

    // Debug builds only: fills the form with generated test data.
    fun fillDebugData(type: OwnerType = OwnerType.Legal) {
        // Returns at once when isDebugBuild is false, whatever type is passed.
        if (!isDebugBuild) return
        val isPerson = type == OwnerType.Person
        val application: GeneratedApplication =
            if (isPerson) UkepTestData.generatePerson() else UkepTestData.generate()
        // For a legal owner the generated INN counts as already looked up, so entering it again
        // does not start a lookup that would replace the generated organization details. For a
        // person it resets to null, so any INN typed later is looked up.
        lastLookedUpInn = if (isPerson) null else application.orgInn
        // Organization fields are blanked for a person. Passport dates and department code are
        // reduced to digits to match what the passport handlers store.
        _uiState.value = _uiState.value.copy(
            ownerType = type,
            surname = application.surname,
            name = application.name,
            patronymic = application.patronymic,
            snils = application.snils,
            innfl = application.innfl,
            email = application.email,
            phone = russianPhoneLocalDigits(if (isPerson) "+79990000001" else "+79990000002"),
            passportSeria = application.passportSeria,
            passportNumber = application.passportNumber,
            passportIssuedBy = application.passportIssuedBy,
            passportIssueDate = application.passportIssueDate.filter(Char::isDigit),
            passportBirthDate = application.passportBirthDate.filter(Char::isDigit),
            passportDepCode = application.passportDepCode.filter(Char::isDigit),
            gender = Gender.Male,
            orgInn = if (isPerson) "" else application.orgInn,
            ogrn = if (isPerson) "" else application.ogrn,
            kpp = if (isPerson) "" else application.kpp,
            cmpShortName = if (isPerson) "" else application.cmpShortName,
            cmpFullName = if (isPerson) "" else application.cmpFullName,
            constituentDoc = if (isPerson) "" else application.constituentDoc,
            edsOwnerPosition = if (isPerson) "" else application.edsOwnerPosition,
            ownerPosition = if (isPerson) "" else application.ownerPosition,
            ownerSurname = if (isPerson) "" else application.ownerSurname,
            ownerName = if (isPerson) "" else application.ownerName,
            ownerPatronymic = if (isPerson) "" else application.ownerPatronymic,
            addrIndex = application.addrIndex,
            addrRegion = application.addrRegion,
            addrSettlement = application.addrSettlement,
            addrCity = application.addrCity,
            addrStreet = application.addrStreet,
            addrHouse = application.addrHouse,
            partyLookupError = null,
            partyAddressHint = null,
        )
        // Only for a person whose scans are incomplete. A debug JPEG is saved for each person slot
        // on the IO dispatcher, and afterwards every slot in the state is marked Done.
        if (isPerson && !_uiState.value.scansComplete) {
            viewModelScope.launch {
                withContext(dispatchers.io) {
                    val stub = debugStubJpeg()
                    personDocSlots().forEach { slot -> scanStore.save(slot.fileType, stub, "jpg") }
                }
                val state = _uiState.value
                _uiState.value = state.copy(docSlots = state.docSlots.map { it.copy(state = DocSlotState.Done) })
            }
        }
    }

    fun onAddrCity(v: String) {
        _uiState.value = _uiState.value.copy(addrCity = v)
        podskazatAdres()
    }

    fun onAddrHouse(v: String) {
        _uiState.value = _uiState.value.copy(addrHouse = v)
        podskazatAdres()
    }

    /**
     * Digits only, up to six: "12-34567" becomes "123456".
     */
    fun onAddrIndex(v: String) {
        _uiState.value = _uiState.value.copy(addrIndex = v.filter(Char::isDigit).take(6))
    }

    /**
     * Digits only, up to two: "1a2b3" becomes "12".
     */
    fun onAddrRegion(v: String) {
        _uiState.value = _uiState.value.copy(addrRegion = v.filter(Char::isDigit).take(2))
    }

    fun onAddrSettlement(v: String) {
        _uiState.value = _uiState.value.copy(addrSettlement = v)
    }

    fun onAddrStreet(v: String) {
        _uiState.value = _uiState.value.copy(addrStreet = v)
        podskazatAdres()
    }

    fun onAdresPoisk(zapros: String) {
        val state = _uiState.value
        // The query is stored before the search starts, so the field shows what was typed while
        // results load.
        _uiState.value = state.copy(adresPoisk = state.adresPoisk.copy(zapros = zapros))
        poiskchik.poZaprosu(zapros)
    }

    fun onCmpFullName(v: String) {
        _uiState.value = _uiState.value.copy(cmpFullName = v)
    }

    fun onCmpShortName(v: String) {
        _uiState.value = _uiState.value.copy(cmpShortName = v)
    }

    fun onConstituentDoc(v: String) {
        _uiState.value = _uiState.value.copy(constituentDoc = v)
    }

    fun onEdsOwnerPosition(v: String) {
        _uiState.value = _uiState.value.copy(edsOwnerPosition = v)
    }

    fun onEmail(v: String) {
        _uiState.value = _uiState.value.copy(email = v)
    }

    fun onGender(g: Gender) {
        _uiState.value = _uiState.value.copy(gender = g)
    }

    fun onInnFl(v: String) {
        // A person's INN keeps up to twelve digits, unlike the ten kept for orgInn.
        _uiState.value = _uiState.value.copy(innfl = v.filter(Char::isDigit).take(12))
    }

    fun onKpp(v: String) {
        _uiState.value = _uiState.value.copy(kpp = v.filter(Char::isDigit).take(9))
    }

    fun onName(v: String) {
        _uiState.value = _uiState.value.copy(name = v)
    }

    fun onNameBranch(v: String) {
        _uiState.value = _uiState.value.copy(nameBranch = v)
    }

    fun onOgrn(v: String) {
        // Digits only, up to thirteen.
        _uiState.value = _uiState.value.copy(ogrn = v.filter(Char::isDigit).take(13))
    }

    fun onOrgInn(v: String) {
        val inn = v.filter(Char::isDigit).take(10)
        // Every edit clears an earlier lookup error, even one that leaves fewer than ten digits.
        _uiState.value = _uiState.value.copy(orgInn = inn, partyLookupError = null)
        // Look the organization up once a full INN is entered, unless it was just looked up.
        if (inn.length == 10 && inn != lastLookedUpInn) {
            // Typing the tenth digit of 1234567890 starts a lookup. Deleting that digit and typing
            // it again does not, because lastLookedUpInn still holds the value.
            lookupParty(inn)
        }
    }

    fun onOwnerName(v: String) {
        _uiState.value = _uiState.value.copy(ownerName = v)
    }

    fun onOwnerPatronymic(v: String) {
        _uiState.value = _uiState.value.copy(ownerPatronymic = v)
    }

    fun onOwnerPosition(v: String) {
        _uiState.value = _uiState.value.copy(ownerPosition = v)
    }

    fun onOwnerSurname(v: String) {
        _uiState.value = _uiState.value.copy(ownerSurname = v)
    }

    fun onPassportBirthDate(v: String) {
        _uiState.value = _uiState.value.copy(passportBirthDate = v.filter(Char::isDigit).take(8))
    }

    fun onPassportDepCode(v: String) {
        _uiState.value = _uiState.value.copy(passportDepCode = v.filter(Char::isDigit).take(6))
    }

    fun onPassportIssueDate(v: String) {
        _uiState.value = _uiState.value.copy(passportIssueDate = v.filter(Char::isDigit).take(8))
    }

    fun onPassportIssuedBy(v: String) {
        _uiState.value = _uiState.value.copy(passportIssuedBy = v)
    }

    fun onPassportNumber(v: String) {
        val state = _uiState.value
        // Editing either the passport number (up to six digits) or the series (up to four) clears
        // the shared "passport" rejection mark.
        _uiState.value = state.copy(
            passportNumber = v.filter(Char::isDigit).take(6),
            rejectedFields = state.rejectedFields - "passport",
        )
    }

    fun onPassportSeria(v: String) {
        val state = _uiState.value
        _uiState.value = state.copy(
            passportSeria = v.filter(Char::isDigit).take(4),
            rejectedFields = state.rejectedFields - "passport",
        )
    }

    fun onPatronymic(v: String) {
        _uiState.value = _uiState.value.copy(patronymic = v)
    }

    fun onPhone(v: String) {
        _uiState.value = _uiState.value.copy(phone = russianPhoneLocalDigits(v))
    }

    fun onScanCaptured(fileType: Int, bytes: ByteArray, fileName: String?) {
        // An empty capture is ignored and leaves the slot as it was.
        if (bytes.isEmpty()) return
        // The extension comes from the file name: "Scan.PNG" gives "png". A name without a dot, or
        // a null name, falls back to "jpg".
        val ext = fileName
            ?.substringAfterLast('.', "")
            ?.lowercase(Locale.ROOT)
            ?.takeUnless { it.isBlank() }
            ?: "jpg"
        // The slot shows Uploading with the chosen name before the write starts, and becomes Done
        // only after scanStore.save returns.
        updateSlot(fileType) { slot -> slot.copy(state = DocSlotState.Uploading, fileName = fileName) }
        viewModelScope.launch {
            withContext(dispatchers.io) { scanStore.save(fileType, bytes, ext) }
            updateSlot(fileType) { slot -> slot.copy(state = DocSlotState.Done) }
        }
    }

    fun onScanRetake(fileType: Int) {
        viewModelScope.launch {
            // The file is removed first. Only after that does the slot go back to Empty with no
            // name, and no in-between state is shown.
            withContext(dispatchers.io) { scanStore.remove(fileType) }
            updateSlot(fileType) { slot -> slot.copy(state = DocSlotState.Empty, fileName = null) }
        }
    }

    fun onSnils(v: String) {
        val state = _uiState.value
        _uiState.value = state.copy(
            snils = v.filter(Char::isDigit).take(11),
            rejectedFields = state.rejectedFields - "snils",
        )
    }

    fun onSurname(v: String) {
        val state = _uiState.value
        _uiState.value = state.copy(
            surname = v,
            rejectedFields = state.rejectedFields - "fio",
        )
    }

    fun otkrytPoiskAdresa() {
        val state = _uiState.value
        // Builds the query from city, street and house. The search state is then replaced,
        // dropping any earlier results, opened with that query, and searched.
        val zapros = AdresPodskazchik.sobratZapros(state.addrCity, state.addrStreet, state.addrHouse)
        _uiState.value = _uiState.value.copy(adresPoisk = AdresPoiskUi(otkryt = true, zapros = zapros))
        poiskchik.poZaprosu(zapros)
    }

    fun retryLookup() {
        val orgInn = _uiState.value.orgInn
        // Unlike onOrgInn, this ignores lastLookedUpInn, so the same INN can be queried again; an
        // INN shorter than ten digits is ignored.
        if (orgInn.length == 10) {
            lookupParty(orgInn)
        }
    }

    fun setOwnerType(type: OwnerType) {
        // Types whose enabled flag is false are ignored and the current type stays.
        if (type.enabled) {
            _uiState.value = _uiState.value.copy(ownerType = type)
        }
    }

    fun skrytPodskazkiAdresa() {
        // Only the inline helper is stopped; addrPodskazki in the state is not changed here.
        podskazchik.stop()
    }

    fun submit() {
        // Does not validate; validateForSubmit is the check that reports whether the form may be
        // sent. The repository's rejected fields are cleared afterwards.
        onboardingRepository.pendingCertificateApplication = _uiState.value.toApplication()
        onboardingRepository.rejectedFields = emptyList()
    }

    fun validateForSubmit(): Boolean {
        val state = _uiState.value
        // Seventeen values go into AnketaPolya: person and passport fields, index, region, city,
        // street and scan completeness. Organization fields and the house number are not checked
        // here.
        val problems = AnketaPolya(
                state.surname,
                state.name,
                state.snils,
                state.innfl,
                state.email,
                state.phone,
                state.passportSeria,
                state.passportNumber,
                state.passportIssuedBy,
                state.passportIssueDate,
                state.passportBirthDate,
                state.passportDepCode,
                state.addrIndex,
                state.addrRegion,
                state.addrCity,
                state.addrStreet,
                state.scansComplete,
            ).anketaProblemy()
        // Problems are stored with podsvet set whenever there are any, and true is returned only
        // for an empty list.
        _uiState.value = state.copy(submitProblemy = problems, podsvet = problems.isNotEmpty())
        return problems.isEmpty()
    }

    fun vybratAdres(suggestion: AddressSuggestion) {
        // Both helpers are stopped before the fields change. Blank parts of the suggestion keep
        // the current values, addrSettlement gets the suggestion's region name, and resetting
        // adresPoisk closes the dialog.
        podskazchik.stop()
        poiskchik.stop()
        val state = _uiState.value
        _uiState.value = state.copy(
            addrIndex = suggestion.postalCode.ifBlank { state.addrIndex },
            addrRegion = suggestion.regionCode.ifBlank { state.addrRegion },
            addrSettlement = suggestion.region.ifBlank { state.addrSettlement },
            addrCity = suggestion.city.ifBlank { state.addrCity },
            addrStreet = suggestion.street.ifBlank { state.addrStreet },
            addrHouse = suggestion.house.ifBlank { state.addrHouse },
            adresPoisk = AdresPoiskUi(),
        )
    }

    fun zakrytPoiskAdresa() {
        // Stops the dialog search and resets the dialog state to its defaults.
        poiskchik.stop()
        _uiState.value = _uiState.value.copy(adresPoisk = AdresPoiskUi())
    }

    private companion object {
        /**
         * Matches six digits only at the start of the string.
         */
        val INDEX_REGEX = Regex("""^\d{6}""")

        fun randomTestPhone(): String = "999000${(1000..9999).random()}"
    }
}
