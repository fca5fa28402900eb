/*
 * Drives the home screen. refresh first writes the greeting and other fields from local onboarding
 * state, then loads documents, MCD records and billing status, and builds the hero card, the four
 * quick chips, the counters and the five latest actions from them. Everything the screen shows
 * sits in one StateFlow of HomeUiState, and each method changes it through update with copy. The
 * trip chosen during refresh is kept for showTripQr. The soft-update banner follows the update
 * repository's state from construction on.
 */
package com.obrolio.feature.main.home

import android.app.Activity
import android.graphics.BitmapFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.common.update.UpdateRequirement
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.billing.BillingRepository
import com.obrolio.core.data.ca.model.strokaZapisi
import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway
import com.obrolio.core.data.documents.DocumentsRepository
import com.obrolio.core.data.documents.model.DocumentStatus
import com.obrolio.core.data.documents.model.DocumentSummary
import com.obrolio.core.data.mcd.McdRepository
import com.obrolio.core.data.mcd.model.McdItem
import com.obrolio.core.data.mcd.model.McdStatus
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.core.data.sign.SignCertificateRepository
import com.obrolio.core.data.update.AppUpdateRepository
import com.obrolio.core.data.update.RuStoreUpdateGateway
import com.obrolio.feature.main.documents.documentTypeLabel
import com.obrolio.feature.main.documents.formatIsoDate
import com.obrolio.feature.main.documents.humanWaybillNumber
import com.obrolio.feature.main.documents.korotkiyAdres
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Главная: приветствие, hero (blocked → sign → trip → всё готово), быстрые чипы, последние
 * действия, ожидающая заявка на УКЭП, баннер мягкого обновления и QR рейса.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val onboardingRepository: OnboardingRepository,
    private val documentsRepository: DocumentsRepository,
    private val mcdRepository: McdRepository,
    private val billingRepository: BillingRepository,
    private val sdkGateway: CryptoKeySdkGateway,
    private val signRepository: SignCertificateRepository,
    private val appUpdateRepository: AppUpdateRepository,
    private val ruStoreUpdateGateway: RuStoreUpdateGateway,
) : ViewModel() {

    /**
     * Every write goes through update { copy(...) }, so each method changes only its own fields
     * and keeps the rest.
     */
    private val _uiState = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    /**
     * First in-progress document from the last successful refresh. It is null until then, and
     * while it is null showTripQr does nothing. A failed refresh leaves the previous value.
     */
    private var trip: DocumentSummary? = null

    init {
        // Any requirement other than Soft clears the banner, and each new Soft value rebuilds it
        // with updating reset to false.
        viewModelScope.launch {
            appUpdateRepository.state.collect { req ->
                _uiState.update { s ->
                    s.copy(updateBanner = (req as? UpdateRequirement.Soft)?.let { SoftUpdateBanner(it.latestVersion) })
                }
            }
        }
        // Runs in its own coroutine because the collect above suspends its coroutine until the
        // flow completes.
        viewModelScope.launch { appUpdateRepository.check() }
    }

    /**
     * showLoading picks the indicator: true sets loading, false sets refreshing. The finished load
     * and failed both clear them.
     */
    fun refresh(showLoading: Boolean) {
        // Profile-derived fields are written synchronously before any network call, so they appear
        // even if the document load then fails.
        val state = onboardingRepository.currentState()
        _uiState.update {
            it.copy(
                loading = showLoading,
                refreshing = !showLoading,
                error = null,
                greetingName = state.profile?.firstName.orEmpty(),
                greetingSubtitle = state.profile?.companyName?.meaningfulCompany().orEmpty(),
                ukepBookingLine = onboardingRepository.caBooking?.strokaZapisi().orEmpty(),
                pendingUkepApplicationId = onboardingRepository.pendingUkepApplicationId,
            )
        }
        viewModelScope.launch {
            // Only the document load is required. An Error or NetworkError ends the coroutine
            // through failed, so the previous hero, chips and counters stay and only the error
            // text is set.
            val docs = when (val r = documentsRepository.fetchAll()) {
                is ApiResult.Success -> r.value.items
                is ApiResult.Error -> return@launch failed(r.message ?: "Не удалось загрузить документы (${r.httpCode}).")
                ApiResult.NetworkError -> return@launch failed("Нет соединения. Проверьте интернет и попробуйте снова.")
            }
            // MCD and billing failures are tolerated as null. Their chips then show "—", and
            // neither source blocks anything, because mcdMissing returns false and noPackage is
            // false.
            val mcds = (mcdRepository.refresh() as? ApiResult.Success)?.value
            val billing = (billingRepository.status() as? ApiResult.Success)?.value
            val signable = docs.filter { it.status == DocumentStatus.NeedSign }
            val trips = docs.filter { it.status == DocumentStatus.InProgress }
            // Only documents that need signing are checked, so blockedByMcd is always a subset of
            // signable.
            val blockedByMcd = signable.filter { it.mcdMissing(mcds) }
            // Без пакета подписать нельзя, если компания не оплатила за пользователя.
            val noPackage = billing != null && billing.activePackage?.active != true && !billing.paidByCompany
            trip = trips.firstOrNull()
            // The first matching branch wins, so one blocker is shown at a time in this order: no
            // certificate, no package, missing MCD, then the first document to sign, then the
            // first trip.
            val hero = when {
                // Reads onboarding state again here, after the network calls, not the snapshot
                // taken at the top of refresh.
                signable.isNotEmpty() && onboardingRepository.currentState().ukepCertificate == null -> HomeHero.Blocked(
                    "Нет электронной подписи", "Подключите подпись, чтобы подписывать накладные",
                    "Подключить подпись", HeroAction.ConnectSignature,
                )
                signable.isNotEmpty() && noPackage -> HomeHero.Blocked(
                    "Закончились подписи", "Купите пакет, чтобы подписать накладные", "Купить пакет", HeroAction.BuyPackage,
                )
                blockedByMcd.isNotEmpty() -> HomeHero.Blocked(
                    "Нужна МЧД", "Доверенность от ${blockedByMcd.first().mcdPrincipalName()}", "Добавить МЧД", HeroAction.AddMcd,
                )
                signable.isNotEmpty() -> signable.first().let { d ->
                    HomeHero.Sign(d.id, signActionLabel(d.type), "${documentTypeLabel(d.type)} · ${d.senderName}")
                }
                // Reached only when nothing needs signing. It is the same document stored in trip,
                // which is why hasQr can be true for showTripQr.
                trips.isNotEmpty() -> trips.first().let { d ->
                    HomeHero.Trip(d.id, tripRoute(d), d.receiverName, humanWaybillNumber(d.number), hasQr = true)
                }
                else -> HomeHero.AllDone
            }
            // Chip values are strings so an unavailable source can show "—". The MCD chip counts
            // only Linked records and raises alert when any signable document is blocked. The
            // package chip raises alert when noPackage is true.
            _uiState.update {
                // Example: 5 documents need signing and 2 lack an MCD → documentsToSignCount 5,
                // signableCount 3, blockedCount 2. lastActions compares updatedAt as text, treats
                // a missing value as empty so it sorts last, and keeps the five newest.
                it.copy(
                    loading = false,
                    refreshing = false,
                    hero = hero,
                    chips = listOf(
                        QuickChip(QuickChipKind.Sign, "К подписи", signable.size.toString()),
                        QuickChip(QuickChipKind.Trips, "В пути", trips.size.toString()),
                        QuickChip(QuickChipKind.Mcd, "МЧД", mcds?.count { m -> m.status == McdStatus.Linked }?.toString() ?: "—", alert = blockedByMcd.isNotEmpty()),
                        QuickChip(QuickChipKind.Package, "Подписей", billing?.totalRemaining?.toString() ?: "—", alert = noPackage),
                    ),
                    documentsToSignCount = signable.size,
                    signableCount = signable.size - blockedByMcd.size,
                    blockedCount = blockedByMcd.size,
                    tripsCount = trips.size,
                    lastActions = docs.sortedByDescending { d -> d.updatedAt.orEmpty() }.take(5).map { d -> d.toActionItem() },
                )
            }
        }
    }

    /**
     * Clears both indicators and sets error, leaving every other field from the previous
     * successful load unchanged.
     */
    private fun failed(message: String) = _uiState.update { it.copy(loading = false, refreshing = false, error = message) }

    fun consumeBulkMessage() = _uiState.update { it.copy(bulkMessage = null) }

    /** QR рейса на весь экран: сначала загрузка, затем картинка (или «недоступен»). */
    fun showTripQr() {
        val d = trip ?: return
        // The dialog opens at once with the number, the route and loading = true. The image is
        // filled in when the request returns.
        _uiState.update { it.copy(tripQr = TripQrDialog(null, humanWaybillNumber(d.number), tripRoute(d), loading = true)) }
        viewModelScope.launch {
            val bytes = documentsRepository.loadQr(d.id)
            // A null response and bytes that BitmapFactory cannot decode both leave qr null, which
            // means the image is unavailable.
            val qr = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            // Copies into the current dialog, not the one created above. If dismissTripQr ran
            // meanwhile, tripQr is null and the loaded image is dropped.
            _uiState.update { s -> s.copy(tripQr = s.tripQr?.copy(qr = qr, loading = false)) }
        }
    }

    fun dismissTripQr() = _uiState.update { it.copy(tripQr = null) }

    fun startSoftUpdate(activity: Activity) {
        // Does nothing without a banner or while a flow is already running, so repeated taps start
        // only one flow.
        val banner = _uiState.value.updateBanner ?: return
        if (banner.updating) return
        _uiState.update { it.copy(updateBanner = banner.copy(updating = true)) }
        viewModelScope.launch {
            ruStoreUpdateGateway.startFlexible(activity)
            // Clears updating once startFlexible returns. If the banner was removed meanwhile, it
            // stays removed.
            _uiState.update { s -> s.copy(updateBanner = s.updateBanner?.copy(updating = false)) }
        }
    }

    fun dismissSoftUpdate() {
        val banner = _uiState.value.updateBanner ?: return
        // Hands the dismissed version to the repository, then hides the banner locally without
        // waiting for the state flow.
        appUpdateRepository.dismissSoft(banner.latestVersion)
        _uiState.update { it.copy(updateBanner = null) }
    }
}

/**
 * Joins the shortened loading and unloading addresses with an arrow and drops blank ones. Both
 * present → "A → B"; one blank → just the other; both blank → the document type label.
 */
private fun tripRoute(d: DocumentSummary): String =
    listOf(korotkiyAdres(d.loadingAddress), korotkiyAdres(d.unloadingAddress)).filter { it.isNotBlank() }
        .joinToString(" → ").ifBlank { documentTypeLabel(d.type) }

/**
 * True only when the MCD list loaded, the document has a principal INN, and no Linked MCD has that
 * INN. A null list or a blank INN never blocks.
 */
internal fun DocumentSummary.mcdMissing(mcdList: List<McdItem>?): Boolean {
    if (mcdList == null) return false
    val inn = mcdPrincipalInn()
    if (inn.isBlank()) return false
    return mcdList.none { it.status == McdStatus.Linked && it.principalInn == inn }
}

/**
 * The carrier INN wins; the sender INN is used only when the carrier INN is blank.
 */
private fun DocumentSummary.mcdPrincipalInn(): String {
    return carrierInn.takeIf { it.isNotBlank() } ?: senderInn
}

/**
 * Makes the same carrier-then-sender choice as mcdPrincipalInn, so the name matches the INN being
 * checked. It falls back to "ИНН <inn>" when that party's name is blank.
 */
internal fun DocumentSummary.mcdPrincipalName(): String {
    if (carrierInn.isNotBlank()) {
        return carrierName.takeIf { it.isNotBlank() } ?: "ИНН $carrierInn"
    }
    return senderName.takeIf { it.isNotBlank() } ?: "ИНН $senderInn"
}

/**
 * Trims, then returns null for blank text, a lone dash, or a generic role word compared
 * case-insensitively. Example: " Перевозчик " → null, " ООО Альфа " → "ООО Альфа".
 */
internal fun String.meaningfulCompany(): String? {
    val trimmed = trim()
    if (trimmed.isBlank() || trimmed == "—" || trimmed == "-") return null
    val placeholders = setOf(
        "отправитель", "получатель", "перевозчик", "грузоотправитель", "грузополучатель",
        "заказчик", "партнер", "партнёр"
    )
    if (placeholders.contains(trimmed.lowercase())) return null
    return trimmed
}

// Picks the Russian plural form for the given count.
fun Int.plural(one: String, few: String, many: String): String {
    // 11–14 are checked first because they take the many form whatever their last digit: 21 → one,
    // 112 → many, 23 → few, 25 → many.
    val mod100 = this % 100
    val mod10 = this % 10
    return when {
        mod100 in 11..14 -> many
        mod10 == 1 -> one
        mod10 in 2..4 -> few
        else -> many
    }
}

// Accepts both Latin and Cyrillic spellings of the document type codes.
internal fun signActionLabel(type: String): String = when (type.uppercase()) {
    "T2", "T2ETRN", "\u04222", "\u04222\u042d\u0422\u0420\u041d" -> "Примите груз"
    "T3", "T3ETRN", "\u04223", "\u04223\u042d\u0422\u0420\u041d" -> "Подтвердите приёмку"
    "T4", "T4ETRN", "\u04224", "\u04224\u042d\u0422\u0420\u041d" -> "Подтвердите выдачу груза"
    else -> "Подпишите накладную"
}

/**
 * Signed and SignedWithReservations count as done (kind Viewed); every other status, Refused
 * included, is Received. The label is "№ <number>" when humanWaybillNumber returns one, otherwise
 * the document type label.
 */
internal fun DocumentSummary.toActionItem(): ActionItem {
    val done = status == DocumentStatus.Signed || status == DocumentStatus.SignedWithReservations
    val reg = humanWaybillNumber(number)
    val label = reg?.let { "№ $it" } ?: documentTypeLabel(type)
    val title = when {
        done -> "Подписан $label"
        status == DocumentStatus.Refused -> "Отклонён $label"
        else -> "$label · $senderName"
    }
    return ActionItem(
        documentId = id,
        title = title,
        date = formatIsoDate(updatedAt),
        kind = if (done) ActionKind.Viewed else ActionKind.Received
    )
}
