/*
 * Drives the EDO operator hub screen through one EdoHubUiState held in a MutableStateFlow, which
 * is replaced by a copy on every change. refreshHub merges the operator catalog, existing
 * connections and the INN presence check into sorted rows, while the onboarding collector started
 * in init keeps persona, subject and podpis current. Card buttons go through onDver into the
 * connect, credentials, SBIS certificate login or disconnect flows. Each flow opens a dialog
 * through a state field, finishes in a later submit or on* callback and then reloads the hub.
 * pendingCertificate, sbisVariant and sbisEnvelope carry data between those steps.
 */
package com.obrolio.feature.onboarding.edo.hub

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.edo.EdoCatalogEntry
import com.obrolio.core.data.edo.EdoConnectData
import com.obrolio.core.data.edo.EdoOperatorChoice
import com.obrolio.core.data.edo.EdoOperatorResult
import com.obrolio.core.data.edo.EdoPresence
import com.obrolio.core.data.edo.EdoRepository
import com.obrolio.core.data.edo.SbisCertChallenge
import com.obrolio.core.data.edo.SbisSessionEnvelope
import com.obrolio.core.data.edo.operatorDisplayName
import com.obrolio.core.data.localsign.LocalSignGatewayRegistry
import com.obrolio.core.data.localsign.OtsenennyySertifikat
import com.obrolio.core.data.localsign.SubektPodpisi
import com.obrolio.core.data.localsign.VyborSertifikata
import com.obrolio.core.data.localsign.VyborSertifikataItog
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.core.data.onboarding.model.OnboardingPersona
import com.obrolio.core.data.onboarding.model.UkepCertificate
import com.obrolio.core.designsystem.form.isValidEmail
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Локальный каталог операторов: используется, когда каталога с сервера нет; для серверных
 * записей из него берутся название и подсказка.
 */
val LOCAL_EDO_CATALOG = listOf(
    CatalogCard("kontur", "Контур.Диадок", "Вход в существующий кабинет через Контур.ID", false, ""),
    CatalogCard("astral", "Астрал", "Ящик по реквизитам организации, сразу", false, ""),
    CatalogCard("sbis", "СБИС", "Вход в свой кабинет — ключом или логином", false, ""),
    CatalogCard("sberkorus", "СберКорус", "Есть учётка — войдите, нет — отправим заявку", false, ""),
)

/**
 * Server entries keep their own code and disabled flags but take name and hint from the local card
 * with the same code. For example, server "astral" shows "Астрал" with the local hint, while an
 * unknown code keeps the server name and gets the generic hint. An empty server list yields no
 * cards; only null falls back to the local catalog.
 */
fun buildCatalog(server: List<EdoCatalogEntry>?): List<CatalogCard> {
    if (server == null) return LOCAL_EDO_CATALOG
    val local = LOCAL_EDO_CATALOG.associateBy(CatalogCard::code)
    return server.map { entry ->
        CatalogCard(
            code = entry.code,
            name = local[entry.code]?.name ?: entry.name,
            hint = local[entry.code]?.hint ?: "Подключение настраивает платформа",
            disabled = entry.disabled,
            disabledReason = entry.disabledReason.orEmpty(),
        )
    }
}

/**
 * Хаб операторов ЭДО: каталог операторов со статусами подключения, наличие организации в ЭДО,
 * подключение (заявка, логин, вход по сертификату, Контур.ID), отключение и подпись организации.
 */
@HiltViewModel
class EdoHubViewModel @Inject constructor(
    private val edo: EdoRepository,
    private val onboarding: OnboardingRepository,
    private val signRegistry: LocalSignGatewayRegistry,
) : ViewModel() {

    /**
     * Internal so that EdoHubStateCollector and runConnectInstant can write it directly; the
     * screen sees only the read-only state.
     */
    internal val _state = MutableStateFlow(EdoHubUiState())
    val state: StateFlow<EdoHubUiState> = _state.asStateFlow()

    /** Сертификат подписанта (DER, base64) для заявки; пусто — оператору он не нужен. */
    internal var pendingCertificate: String = ""

    /** Вход в СБИС по сертификату: выбранный сертификат и зашифрованный конверт сессии. */
    private var sbisVariant: SertifikatVariant? = null
    /**
     * Set together with sbisVariant when SBIS returns an encrypted envelope, and read by
     * onCertLoginPin once the PIN is entered.
     */
    private var sbisEnvelope: ByteArray? = null

    /**
     * Read afresh from onboarding on every access, so it follows profile changes and is empty
     * while there is no profile.
     */
    private val inn: String get() = onboarding.currentState().profile?.inn.orEmpty()

    /**
     * The collector runs for the lifetime of viewModelScope; refreshHub loads the operators once
     * at creation.
     */
    init {
        viewModelScope.launch { onboarding.state.collect(EdoHubStateCollector(this@EdoHubViewModel)) }
        refreshHub()
    }

    private fun update(transform: (EdoHubUiState) -> EdoHubUiState) {
        _state.value = transform(_state.value)
    }

    /**
     * The loading flags are set synchronously so the screen shows progress before the coroutine
     * does any network work.
     */
    fun refreshHub() {
        update { it.copy(loading = true, presenceLoading = true) }
        viewModelScope.launch {
            val catalog = buildCatalog(edo.operators())
            // Keyed by lower-cased operator code; if two connections share a code, the later one
            // in the list wins.
            val connections = edo.connections().associateBy { it.operatorCode.lowercase() }
            // With a blank INN the repository is not asked, and the value from neProverena is used
            // instead.
            val presence = if (inn.isBlank()) EdoPresence.neProverena() else edo.presence(inn)
            val rows = catalog.map { card -> row(card, connections[card.code], presence) }
                .sortedWith(EdoOperatorRowComparator())
            update { it.copy(operators = rows, presence = presence, loading = false, presenceLoading = false) }
        }
    }

    /**
     * Builds one card from the catalog entry, its connection if any, and the shared presence
     * result.
     */
    private fun row(card: CatalogCard, conn: EdoOperatorResult?, presence: EdoPresence): EdoOperatorRow {
        // No connection means None. Any status string outside the three known ones, for example
        // "rejected", becomes Error.
        val status = when (conn?.status) {
            null -> EdoConnStatus.None
            "registered" -> EdoConnStatus.Connected
            "pending" -> EdoConnStatus.Pending
            "offline_required" -> EdoConnStatus.OfflineRequired
            else -> EdoConnStatus.Error
        }
        // Presence names at most one operator code, matched case-insensitively, so foundHere can
        // be true only on that operator's card.
        val found = presence.found && presence.operatorCode.equals(card.code, ignoreCase = true)
        return EdoOperatorRow(
            code = card.code, name = card.name, hint = card.hint, status = status,
            method = when (card.code) {
                "kontur" -> EdoConnectMethod.KonturCode
                // Only "sbis" is held in a constant; the other operator codes are literals.
                SBIS -> EdoConnectMethod.SbisChoice
                "sberkorus" -> EdoConnectMethod.Credentials
                else -> EdoConnectMethod.Instant
            },
            // Not found at any operator means no Diadoc cabinet for this INN either.
            needsKonturCabinet = card.code == "kontur" && presence.checked && !presence.found,
            korusSubscriber = card.code == "sberkorus" && found,
            note = conn?.message.orEmpty(),
            stale = status == EdoConnStatus.Pending && EdoHubPravila.zalezhalas(card.code, conn?.updatedAt),
            disabled = card.disabled,
            disabledReason = card.disabledReason,
            foundHere = found,
            foundHasMailbox = found && presence.hasMailbox,
            participantIds = EdoHubPravila.idUchastnika(card.code, presence),
            subscriberId = conn?.subscriberId,
            updatedAt = conn?.updatedAt,
            bolezn = EdoHubPravila.bolezn(conn),
        )
    }

    /** Подпись организации по текущему состоянию онбординга. */
    fun obnovitPodpis() {
        // Reads the onboarding state directly but keeps the subject already stored in the UI
        // state.
        val st = onboarding.currentState()
        update { it.copy(podpis = podpisDlya(it.subekt, st.ukepCertificate, st.profile?.inn.orEmpty())) }
    }

    /**
     * Returns null for any subject that is not an organization, so only organizations get a podpis
     * card; the collector uses it as well.
     */
    internal fun podpisDlya(subekt: SubektPodpisi, cert: UkepCertificate?, profileInn: String): PodpisOrganizatsii? =
        if (subekt.organizatsiya) podpisOrganizatsii(cert, profileInn) else null

    /** Действие кнопки карточки оператора. */
    fun onDver(row: EdoOperatorRow, dver: Dver) {
        // Several doors only set one-shot flags (konturAuth, openUrl) that the screen must reset
        // through the matching consume* call.
        when (dver) {
            Dver.KonturVkhod, Dver.KonturZanovo -> update { it.copy(konturAuth = true) }
            Dver.ZavestiKabinetDiadok -> update { it.copy(openUrl = DIADOC_URL) }
            Dver.Podklyuchit, Dver.PodklyuchitNaydennyy, Dver.PovtoritZayavku -> connect(row.code)
            Dver.KorusVkhod, Dver.KorusPismo -> update { it.copy(credentialsFor = row.code, credentialsError = null) }
            Dver.SbisKlyuch -> sbisKlyuch()
            Dver.SbisSayt -> update { it.copy(openUrl = SBIS_URL) }
            Dver.Otklyuchit -> update { it.copy(otklyuchitFor = row.code, otklyuchenie = false) }
        }
    }

    /**
     * Starts an application for one operator after checking that the presence check was done.
     */
    private fun connect(code: String) {
        // Without a presence check the hub cannot tell whether a mailbox exists already.
        if (!_state.value.presenceChecked) {
            // Opens the "not checked" notice instead; it is cleared by onDismissProblem or
            // onCloseError.
            update { it.copy(neproverenFor = code) }
            return
        }
        // connecting marks the card busy only while runConnectInstant runs; that can end at a
        // dialog, and the email submission happens later without this flag.
        update { it.copy(connecting = code) }
        viewModelScope.launch {
            runConnectInstant(code)
            update { it.copy(connecting = null) }
        }
    }

    /** Отдельная заявка из диалога логина: учётки у оператора нет. */
    fun onAutoConnect(code: String) {
        // Closes the login dialog first, so the dialog that connect opens next replaces it.
        update { it.copy(credentialsFor = null, credentialsError = null) }
        connect(code)
    }

    /** Сертификат подписанта с аппаратного носителя. */
    internal suspend fun vybratSertifikat(): SertifikatSNositelya {
        // Only hardware gateways are asked. A gateway whose listing fails contributes no
        // certificates instead of failing the whole search.
        val certs = signRegistry.all().filter { it.source.isHardware }
            .flatMap { it.listCertificates().getOrNull().orEmpty() }
        val st = onboarding.currentState()
        // Defaults to Entrepreneur when the persona is unset, the same default the state collector
        // uses.
        val persona = st.persona ?: OnboardingPersona.Entrepreneur
        // Exactly one fitting certificate is used directly, several need a user choice, none
        // fitting yields a described problem, and Pusto maps to NetNositelya.
        return when (val itog = VyborSertifikata.razobrat(certs, persona, inn, Instant.now(), st.ukepCertificate)) {
            is VyborSertifikataItog.Odin -> SertifikatSNositelya.Vybran(variant(itog.vybran))
            is VyborSertifikataItog.NuzhenVybor -> SertifikatSNositelya.NuzhenVybor(itog.podkhodyashchie.map(::variant))
            is VyborSertifikataItog.NetPodkhodyashchikh -> SertifikatSNositelya.Problema(
                CertProblem("Сертификат не подходит", VyborSertifikata.opisanieProblemy(itog, persona, inn)),
            )
            VyborSertifikataItog.Pusto -> SertifikatSNositelya.NetNositelya
        }
    }

    /**
     * The owner falls back to the certificate subject when the display owner is blank. validUntil
     * is the expiry as a yyyy-MM-dd date in the device time zone.
     */
    private fun variant(o: OtsenennyySertifikat) = SertifikatVariant(
        containerId = o.cert.id,
        owner = o.display.owner.ifBlank { o.cert.subject },
        inn = o.certInn.orEmpty(),
        validUntil = o.cert.notAfter.atZone(ZoneId.systemDefault()).toLocalDate().toString(),
        certificateDerBase64 = o.cert.certificateDerBase64,
    )

    /** Спрашивает почту для заявки оператору. */
    internal suspend fun sprositPochtu(code: String) {
        val profile = onboarding.currentState().profile
        // The dialog opens at once with emailLoading set. The requisites line joins the non-blank
        // parts; company "Alfa" with INN 123 gives "Alfa, ИНН 123", and with both blank it is
        // empty.
        update {
            it.copy(
                emailPromptFor = code, emailLoading = true, emailError = null,
                zayavkaRekvizity = listOfNotNull(profile?.companyName?.takeIf(String::isNotBlank), inn.takeIf(String::isNotBlank)?.let { i -> "ИНН $i" }).joinToString(", "),
            )
        }
        // A failed lookup leaves the field empty rather than closing the dialog.
        val email = runCatching { edo.contactEmail() }.getOrDefault("")
        update { it.copy(emailPrefill = email, emailLoading = false) }
    }

    fun submitConnectEmailFrom(email: String) {
        // Does nothing unless an email prompt is open; its operator code is the one applied for.
        val code = _state.value.emailPromptFor ?: return
        if (!isValidEmail(email)) {
            update { it.copy(emailError = "Проверьте адрес почты") }
            return
        }
        update { it.copy(emailLoading = true, emailError = null) }
        viewModelScope.launch {
            // A blank pendingCertificate is sent as null, so the application goes without a signer
            // certificate.
            val data = EdoConnectData(
                operators = listOf(EdoOperatorChoice(code, operatorDisplayName(code))),
                inn = inn,
                companyName = onboarding.currentState().profile?.companyName.orEmpty(),
                email = email.trim(),
                certificateBase64 = pendingCertificate.ifBlank { null },
            )
            // Only the first result is checked. An empty result or status "error" keeps the dialog
            // open with the message.
            val result = edo.connect(data).firstOrNull()
            if (result == null || result.status == "error") {
                update { it.copy(emailLoading = false, emailError = result?.message ?: "Не удалось отправить заявку") }
            } else {
                // On success the code is added to awaiting, the prompt is closed and the hub
                // reloads to pick up the new connection.
                update { it.copy(emailLoading = false, emailPromptFor = null, awaiting = it.awaiting + code) }
                refreshHub()
            }
        }
    }

    fun submitCredentials(login: String, password: String) {
        // Does nothing unless the login dialog is open for an operator.
        val code = _state.value.credentialsFor ?: return
        update { it.copy(credentialsChecking = true, credentialsError = null) }
        viewModelScope.launch {
            val result = edo.connectWithCredentials(code, inn, login, password)
            // An error keeps the dialog open with the server message. Any other status closes it
            // and reloads the hub.
            if (result.status == "error") {
                update { it.copy(credentialsChecking = false, credentialsError = result.message) }
            } else {
                update { it.copy(credentialsChecking = false, credentialsFor = null) }
                refreshHub()
            }
        }
    }

    /**
     * Uses the same certificate search as connect; a choice among several is finished in
     * onCertVariantSelected with the SbisLogin action.
     */
    private fun sbisKlyuch() {
        viewModelScope.launch {
            when (val nositel = vybratSertifikat()) {
                is SertifikatSNositelya.Vybran -> sbisLogin(nositel.variant)
                is SertifikatSNositelya.NuzhenVybor ->
                    update { it.copy(certChoice = CertChoice(nositel.varianty, PendingCertAction.SbisLogin)) }
                is SertifikatSNositelya.Problema -> update { it.copy(certProblem = nositel.problema) }
                SertifikatSNositelya.NetNositelya -> update { it.copy(needCertificate = true) }
            }
        }
    }

    /** Вход в СБИС сертификатом: сервер шифрует сессию на этот сертификат, ключ её расшифрует. */
    private suspend fun sbisLogin(variant: SertifikatVariant) {
        // The busy flag covers only the start request; the PIN step sets it again in
        // onCertLoginPin.
        update { it.copy(certLoginBusy = true) }
        val challenge = edo.sbisCertStart(variant.certificateDerBase64)
        update { it.copy(certLoginBusy = false) }
        // A null challenge means the start request failed, and its exception message, or a generic
        // text, is shown.
        when (val c = challenge.getOrNull()) {
            is SbisCertChallenge.Envelope -> {
                // The variant and envelope must be kept because the PIN arrives in a later call.
                sbisVariant = variant
                sbisEnvelope = android.util.Base64.decode(c.encryptedBase64, android.util.Base64.DEFAULT)
                update { it.copy(certLoginPin = true, certLoginError = null) }
            }
            SbisCertChallenge.NoAccount -> update { it.copy(message = "В СБИС нет кабинета для этого сертификата") }
            SbisCertChallenge.RegistrationPending -> update { it.copy(message = "Кабинет СБИС ещё ждёт подтверждения регистрации") }
            null -> update { it.copy(message = challenge.exceptionOrNull()?.message ?: "Не удалось начать вход в СБИС") }
        }
    }

    fun onCertLoginPin(pin: String) {
        // Ignored unless sbisLogin has stored an envelope and its certificate.
        val variant = sbisVariant ?: return
        val envelope = sbisEnvelope ?: return
        update { it.copy(certLoginBusy = true, certLoginError = null) }
        viewModelScope.launch {
            // Decrypts with the first hardware gateway in the registry. With none, opened is null
            // and the generic decrypt error is shown.
            val gateway = signRegistry.all().firstOrNull { g -> g.source.isHardware }
            val opened = gateway?.decryptCms(variant.containerId, pin, envelope)
            // A failed decrypt and a missing session id both lead to the error branch below; the
            // PIN dialog stays open.
            val sessionId = opened?.getOrNull()?.let(SbisSessionEnvelope::sessionId)
            if (sessionId == null) {
                update {
                    it.copy(certLoginBusy = false, certLoginError = opened?.exceptionOrNull()?.message ?: "Не удалось расшифровать ответ СБИС")
                }
                return@launch
            }
            // The session id from the envelope is handed to the server together with the current
            // INN to finish the login.
            val result = edo.sbisCertComplete(inn, sessionId)
            if (result.status == "error") {
                update { it.copy(certLoginBusy = false, certLoginError = result.message) }
            } else {
                update { it.copy(certLoginBusy = false, certLoginPin = false) }
                refreshHub()
            }
        }
    }

    fun onCertVariantSelected(containerId: String) {
        // An unknown container id leaves the choice dialog open. A known one closes it before the
        // follow-up step runs.
        val choice = _state.value.certChoice ?: return
        val variant = choice.varianty.firstOrNull { it.containerId == containerId } ?: return
        update { it.copy(certChoice = null) }
        viewModelScope.launch {
            when (val action = choice.action) {
                is PendingCertAction.Connect -> {
                    // Stores the chosen certificate for the application, the same step
                    // runConnectInstant takes when only one certificate fits.
                    pendingCertificate = variant.certificateDerBase64
                    sprositPochtu(action.code)
                }
                PendingCertAction.SbisLogin -> sbisLogin(variant)
            }
        }
    }

    /** Подтверждение отключения оператора. */
    fun onOpenSettings() {
        // Disconnects the operator whose confirmation is open; it does nothing if none is open.
        val code = _state.value.otklyuchitFor ?: return
        update { it.copy(otklyuchenie = true) }
        viewModelScope.launch {
            val result = edo.disconnect(code)
            update {
                // A successful disconnect sets message to null, clearing any earlier message; the
                // hub reloads either way.
                it.copy(otklyuchenie = false, otklyuchitFor = null, message = result.exceptionOrNull()?.message)
            }
            refreshHub()
        }
    }

    /**
     * Recomputes podpis from the onboarding state first, then reloads the operators.
     */
    fun onRefreshCerts() {
        obnovitPodpis()
        refreshHub()
    }

    fun toggleOstalnye() = update { it.copy(ostalnyeRaskryty = !it.ostalnyeRaskryty) }

    fun consumeMessage() = update { it.copy(message = null) }

    fun consumeKonturAuth() = update { it.copy(konturAuth = false) }

    fun consumeOpenUrl() = update { it.copy(openUrl = null) }

    fun onDismissProblem() = update { it.copy(certProblem = null, neproverenFor = null) }

    /** Закрывает открытые диалоги. */
    fun onCloseError() = update {
        // Leaves certProblem and message alone; onDismissProblem and consumeMessage clear those.
        it.copy(
            needCertificate = false, credentialsFor = null, credentialsError = null, emailPromptFor = null,
            emailError = null, certChoice = null, certLoginPin = false, certLoginError = null,
            neproverenFor = null, otklyuchitFor = null,
        )
    }

    /** Сертификат подписанта с носителя. */
    sealed interface SertifikatSNositelya {
        /**
         * Result of vybratSertifikat, handled by sbisKlyuch and runConnectInstant.
         */
        data class Vybran(val variant: SertifikatVariant) : SertifikatSNositelya
        data class NuzhenVybor(val varianty: List<SertifikatVariant>) : SertifikatSNositelya
        data class Problema(val problema: CertProblem) : SertifikatSNositelya
        data object NetNositelya : SertifikatSNositelya
    }

    companion object {
        /** Операторы, которым в заявке нужен сертификат подписанта. */
        val OPERATORS_NEED_CERTIFICATE = setOf("astral", "sberkorus")
        private const val SBIS = "sbis"
        private const val DIADOC_URL = "https://diadoc.kontur.ru"
        private const val SBIS_URL = "https://online.sbis.ru"
    }
}
