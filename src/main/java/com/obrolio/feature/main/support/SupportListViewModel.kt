package com.obrolio.feature.main.support

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.common.zhurnal.Zhurnal
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.support.SozdanieObrashcheniya
import com.obrolio.core.data.support.SupportRepository
import com.obrolio.core.data.support.model.Dostupnost
import com.obrolio.core.data.support.model.Kategoriya
import com.obrolio.core.data.support.model.Obrashchenie
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Логика экрана «Обращения» (список).
 *
 * Загружает доступность поддержки и список обращений (открытые и закрытые),
 * управляет формой нового обращения и его созданием.
 */
@HiltViewModel
class SupportListViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: SupportRepository,
) : ViewModel() {

    /** Форма нового обращения открыта явно: флагом «novoe» или кнопкой. */
    private var formaOtkrytaRukami: Boolean = savedStateHandle.get<Boolean>("novoe") == true

    /**
     * The form starts open only when the saved "novoe" flag is exactly true. A missing key counts
     * as closed.
     */
    private val _uiState = MutableStateFlow(
        SupportListUiState(rezhimNovogo = formaOtkrytaRukami),
    )

    /** Текущее состояние экрана. */
    val uiState: StateFlow<SupportListUiState> = _uiState.asStateFlow()

    init {
        load()
    }

    /** Снова обновляет проверку и список обращений от сервера. */
    fun refresh() = load()

    /** Повторная загрузка проверки и списка обращений. */
    fun retry() = load()

    /** Выбрана тема обращения; ошибка создания сбрасывается. */
    fun vybratKategoriyu(kategoriya: Kategoriya) {
        _uiState.update { it.copy(kategoriya = kategoriya, zametka = null) }
    }

    /** Текст первого сообщения обращения; ошибка создания сбрасывается. */
    fun onTekst(tekst: String) {
        _uiState.update { it.copy(tekst = tekst, zametka = null) }
    }

    /**
     * Открыть форму нового обращения. Если лимит открытых обращений достигнут,
     * вместо формы показывается ошибка лимита.
     */
    fun novoeObrashchenie() {
        // The limit error is built from a synthetic 409 "conversation_limit_reached" result. This
        // makes its text match the one shown when the server rejects creation for the same reason.
        if (_uiState.value.limitDostignut) {
            _uiState.update {
                it.copy(
                    zametka = oshibkaTekst(ApiResult.Error(409, "conversation_limit_reached", null)),
                )
            }
        } else {
            formaOtkrytaRukami = true
            _uiState.update { it.copy(rezhimNovogo = true, zametka = null) }
        }
    }

    /** Возврат с формы к списку обращений. */
    fun kSpisku() {
        formaOtkrytaRukami = false
        _uiState.update { it.copy(rezhimNovogo = false, zametka = null) }
    }

    /**
     * Создаёт обращение с выбранной темой (или темой по умолчанию) и введённым текстом.
     * Ничего не делает, если создавать сейчас нельзя.
     */
    fun sozdat() {
        // Category and text come from this snapshot, so edits made while the request runs are not
        // sent.
        val snapshot = _uiState.value
        if (!snapshot.mozhnoSozdat) return
        val kategoriya = snapshot.kategoriya ?: KATEGORIYA_PO_UMOLCHANIYU
        Zhurnal.sobytie(
            "podderzhka.ekran.sozdanie",
            "tip_vybran" to (snapshot.kategoriya != null),
            "kategoriya" to kategoriya.kod,
        )
        // The busy flag is set before launching, so the UI reflects the request immediately.
        _uiState.update {
            it.copy(sozdanie = true, zametka = null)
        }
        viewModelScope.launch {
            when (val rezultat = repository.sozdat(kategoriya, snapshot.tekst)) {
                is SozdanieObrashcheniya.Uspekh -> {
                    // The manual flag is cleared so the next load does not reopen the form. After
                    // that, only an empty list reopens it.
                    formaOtkrytaRukami = false
                    // The new item's id is filtered out before appending, so it appears once even
                    // if a refresh already added it.
                    _uiState.update { nowState ->
                        nowState.copy(
                            otkrytye = nowState.otkrytye.filter { it.id != rezultat.obrashchenie.id } +
                                listOf(rezultat.obrashchenie),
                            rezhimNovogo = false,
                            kategoriya = null,
                            tekst = "",
                            sozdanie = false,
                            sozdano = rezultat.obrashchenie.id,
                        )
                    }
                }

                is SozdanieObrashcheniya.Limit -> {
                    formaOtkrytaRukami = false
                    // An empty list from the limit response keeps the current open list instead of
                    // wiping it.
                    _uiState.update { nowState ->
                        nowState.copy(
                            otkrytye = rezultat.otkrytye.ifEmpty { nowState.otkrytye },
                            rezhimNovogo = false,
                            sozdanie = false,
                            zametka = oshibkaTekst(ApiResult.Error(409, "conversation_limit_reached", null)),
                        )
                    }
                }

                is SozdanieObrashcheniya.Oshibka -> {
                    Zhurnal.sboy(
                        "podderzhka.ekran.sozdanie",
                        "kod" to (rezultat.rezultat as? ApiResult.Error)?.code,
                    )
                    // On failure the form stays open and the category and text are kept for
                    // another attempt.
                    _uiState.update {
                        it.copy(
                            sozdanie = false,
                            zametka = oshibkaTekst(rezultat.rezultat, "Обращение не создалось"),
                        )
                    }
                }
            }
        }
    }

    /** Экран обработал созданное обращение — id сбрасывается. */
    fun sozdanoObrabotano() {
        // sozdano is a one-shot signal. Clearing it stops the screen handling the same creation
        // twice.
        _uiState.update { it.copy(sozdano = null) }
    }

    /** Загружает доступность и список обращений. */
    private fun load() {
        // The full loading state is shown only when nothing is loaded yet and the chat is not
        // marked unavailable. A refresh over existing items keeps them visible.
        _uiState.update {
            it.copy(
                loading = it.vsego == 0 && !it.chatNedostupen,
                error = null,
            )
        }
        viewModelScope.launch {
            // primenit runs only after both requests finish, so state is updated once with both
            // results.
            coroutineScope {
                // Проверка и список — независимые запросы: запускаем параллельно.
                val dostupnost = async { repository.dostupnost() }
                val spisok = async { repository.obrashcheniya() }
                primenit(dostupnost.await(), spisok.await())
            }
        }
    }

    /**
     * Применяет результаты загрузки. Неудачная проверка доступности оставляет
     * прежнее значение; ошибка списка показывается, если чат не недоступен.
     */
    private fun primenit(
        dostupnost: ApiResult<Dostupnost>,
        spisok: ApiResult<List<Obrashchenie>>,
    ) {
        // A failed availability check keeps the previous value rather than clearing it.
        val novoyeDostupnost =
            (dostupnost as? ApiResult.Success)?.value ?: _uiState.value.dostupnost
        when (spisok) {
            is ApiResult.Success ->
                _uiState.update {
                    // The form opens automatically when the list is empty. It also opens if it was
                    // opened by hand.
                    it.copy(
                        loading = false,
                        error = null,
                        chatNedostupen = false,
                        dostupnost = novoyeDostupnost,
                        otkrytye = spisok.value.filter { it.otkryto },
                        zakrytye = spisok.value.filter { !it.otkryto },
                        rezhimNovogo = formaOtkrytaRukami || spisok.value.isEmpty(),
                    )
                }

            else -> {
                // When the chat is unavailable, no list error text is shown. The unavailable state
                // replaces it.
                val nedostupnost = chatNedostupen(spisok)
                _uiState.update {
                    it.copy(
                        loading = false,
                        error = if (nedostupnost) {
                            null
                        } else {
                            oshibkaTekst(spisok, "Не удалось загрузить обращения")
                        },
                        chatNedostupen = nedostupnost,
                        dostupnost = novoyeDostupnost,
                    )
                }
            }
        }
    }
}
