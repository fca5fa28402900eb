/*
 * Runs the screen for one support conversation and keeps everything it shows in a single immutable
 * state flow, which each action replaces through update. On creation it loads the conversation
 * record, its messages and availability in parallel. It then subscribes to chat events that merge
 * new messages, replace the conversation record and track the connection; each reconnect fetches
 * the messages after the newest known id. Outgoing text becomes a local draft that stays in the
 * state until the server replies: success moves it into the message list, failure keeps it with an
 * error so it can be retried or deleted. Closing asks for confirmation through a flag before the
 * repository call.
 */
package com.obrolio.feature.main.support

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.common.zhurnal.Zhurnal
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.support.SupportRepository
import com.obrolio.core.data.support.model.SobytieChata
import com.obrolio.core.data.support.model.Soobshchenie
import com.obrolio.core.data.support.model.StatusObrashcheniya
import com.obrolio.core.data.support.model.Uchastnik
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Тред переписки одного обращения: загрузка, отправка черновиков,
 * события чата и закрытие обращения.
 */
@HiltViewModel
class SupportThreadViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: SupportRepository
) : ViewModel() {

    /**
     * Read from the "id" navigation argument; a missing argument gives an empty string rather than
     * an exception.
     */
    val obrashchenieId: String = savedStateHandle["id"] ?: ""

    private val _uiState = MutableStateFlow(SupportThreadUiState())
    val uiState: StateFlow<SupportThreadUiState> = _uiState.asStateFlow()

    /**
     * Draft ids count down from -1, so the first draft gets -1 and the next -2, and drafts in this
     * instance never collide.
     */
    private var localSeq = -1L
    /**
     * Keeps the event-collection job so that slushat can cancel an earlier subscription before it
     * starts a new one.
     */
    private var potok: Job? = null

    init {
        load()
        slushat()
    }

    private fun load() {
        // The spinner shows only while no messages are loaded, so a retry over existing messages
        // refreshes without blanking the screen.
        _uiState.update { it.copy(loading = it.soobshcheniya.isEmpty(), error = null) }
        viewModelScope.launch {
            // All three requests start at once, and the scope waits for all of them before the
            // state changes.
            coroutineScope {
                val spisok = async { repository.obrashcheniya() }
                val soobshcheniya = async { repository.soobshcheniya(obrashchenieId) }
                val dostupnost = async { repository.dostupnost() }

                // The record is picked out of the full list by id; a failed call or an absent id
                // gives null, and the previous record is then kept.
                val next = (spisok.await() as? ApiResult.Success)?.value
                    ?.firstOrNull { it.id == obrashchenieId }
                val dostupnostValue = (dostupnost.await() as? ApiResult.Success)?.value
                // Only the message request decides between success and error; failures of the list
                // or availability calls just keep the old values.
                when (val result = soobshcheniya.await()) {
                    is ApiResult.Success -> {
                        _uiState.update { state ->
                            state.copy(
                                obrashchenie = next ?: state.obrashchenie,
                                soobshcheniya = result.value.sortedBy { it.id },
                                loading = false,
                                dostupnost = dostupnostValue ?: state.dostupnost,
                                error = null
                            )
                        }
                        // Runs after the messages are in the state, because otmetitProchitannym
                        // checks them.
                        otmetitProchitannym()
                    }

                    else -> {
                        _uiState.update { state ->
                            state.copy(
                                obrashchenie = next ?: state.obrashchenie,
                                loading = false,
                                error = oshibkaTekst(result, "Не удалось загрузить переписку"),
                                dostupnost = dostupnostValue ?: state.dostupnost
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Если непрочитанных нет, а в треде только сообщения клиента (или он пуст),
     * запрос на отметку прочитанным не отправляется.
     */
    private suspend fun otmetitProchitannym() {
        val obrashchenie = _uiState.value.obrashchenie
        // With a null record the request is always sent. With zero unread and only client messages
        // it returns early; with two unread it sends.
        if (obrashchenie != null && obrashchenie.neprochitano <= 0) {
            val hasSupportMessage = _uiState.value.soobshcheniya
                .any { message -> message.avtor != Uchastnik.KLIENT }
            if (!hasSupportMessage) return
        }
        val result = repository.prochitano(obrashchenieId)
        if (result is ApiResult.Success) {
            // The record returned by the server replaces the local one and carries the new unread
            // count.
            _uiState.update { it.copy(obrashchenie = result.value) }
        }
    }

    private fun slushat() {
        potok?.cancel()
        potok = viewModelScope.launch {
            repository.sobytiya().collect { sobytie ->
                when (sobytie) {
                    is SobytieChata.NovoeSoobshchenie -> {
                        val message = sobytie.soobshchenie
                        // Events for other conversations are skipped, and return@collect moves on
                        // to the next event.
                        if (message.obrashchenieId != obrashchenieId) return@collect
                        _uiState.update { state ->
                            state.copy(soobshcheniya = dobavit(state.soobshcheniya, message))
                        }
                        // Only messages from support trigger a read mark; the client's own
                        // messages do not.
                        if (message.avtor != Uchastnik.KLIENT) otmetitProchitannym()
                    }

                    is SobytieChata.ObnovlenoObrashchenie ->
                        if (sobytie.obrashchenie.id == obrashchenieId) {
                            _uiState.update { it.copy(obrashchenie = sobytie.obrashchenie) }
                        }

                    is SobytieChata.Podklyuchen -> {
                        _uiState.update { it.copy(svyaz = Svyaz.ONLINE) }
                        // Fetches messages missed while offline. It runs inside the collector, so
                        // later events wait until it finishes.
                        dognat()
                    }

                    is SobytieChata.Otklyuchen ->
                        _uiState.update { it.copy(svyaz = Svyaz.OFFLINE) }
                }
            }
        }
    }

    private fun dobavit(spisok: List<Soobshchenie>, m: Soobshchenie): List<Soobshchenie> {
        // A message that arrives both by event and by send reply or catch-up shows up once. For
        // ids [3, 7], inserting 5 gives [3, 5, 7].
        if (spisok.any { s -> s.id == m.id }) return spisok
        return (spisok + m).sortedBy { it.id }
    }

    /** Дозагрузка сообщений, пришедших после последнего известного id. */
    private suspend fun dognat() {
        val last = _uiState.value.soobshcheniya.maxOfOrNull { it.id }
        val result = repository.soobshcheniya(obrashchenieId, last)
        // An empty or failed result leaves the state alone and sends no read mark.
        if (result is ApiResult.Success && result.value.isNotEmpty()) {
            _uiState.update { state ->
                state.copy(
                    soobshcheniya = result.value.fold(state.soobshcheniya) { acc, m -> dobavit(acc, m) }
                )
            }
            otmetitProchitannym()
        }
    }

    fun onTekst(t: String) {
        // Typing also clears any notice, such as a failed close.
        _uiState.update { it.copy(tekst = t, zametka = null) }
    }

    fun otpravit() {
        val state = _uiState.value
        if (!state.mozhnoOtpravit) return
        val tekst = state.tekst.trim()
        // The trimmed text is sent. The post-decrement hands out the current value and then lowers
        // the counter.
        val chernovik = Chernovik(localId = localSeq--, tekst = tekst)
        // The input is cleared and the draft shown before the network call, so the user sees it at
        // once.
        _uiState.update {
            it.copy(
                tekst = "",
                chernoviki = it.chernoviki + chernovik,
                zametka = null
            )
        }
        viewModelScope.launch { otpravitChernovik(chernovik) }
    }

    fun povtorit(localId: Long) {
        // Returns when the draft no longer exists, for example after it was deleted.
        val chernovik = _uiState.value.chernoviki.firstOrNull { it.localId == localId } ?: return
        _uiState.update { state ->
            state.copy(
                chernoviki = state.chernoviki.map {
                    if (it.localId == localId) it.copy(oshibka = null) else it
                }
            )
        }
        // Reuses the same localId, so the result updates or removes this same draft entry.
        viewModelScope.launch { otpravitChernovik(chernovik.copy(oshibka = null)) }
    }

    fun udalitChernovik(localId: Long) {
        // A send still in flight for this draft still completes: success adds the message, and a
        // failure finds no draft to mark.
        _uiState.update { state -> state.copy(chernoviki = state.chernoviki.filterNot { it.localId == localId }) }
    }

    private suspend fun otpravitChernovik(chernovik: Chernovik) {
        when (val result = repository.otpravit(obrashchenieId, chernovik.tekst)) {
            is ApiResult.Success -> {
                _uiState.update { state ->
                    state.copy(
                        soobshcheniya = dobavit(state.soobshcheniya, result.value),
                        chernoviki = state.chernoviki.filterNot { it.localId == chernovik.localId }
                    )
                }
            }

            else -> {
                // Only ApiResult.Error carries a code; any other failure logs and compares a null
                // code.
                val code = (result as? ApiResult.Error)?.code
                Zhurnal.sboy("podderzhka.otpravka.oshibka", "kod" to code)
                val tekst = oshibkaTekst(result, "Не отправилось")
                _uiState.update { state ->
                    state.copy(
                        chernoviki = state.chernoviki.map {
                            if (it.localId == chernovik.localId) it.copy(oshibka = tekst) else it
                        },
                        // Обращение закрыто на сервере — отмечаем это локально.
                        obrashchenie = if (code == "conversation_closed") {
                            // A null record stays null; otherwise only the status changes, and the
                            // rest of the record stays as it was.
                            state.obrashchenie?.copy(status = StatusObrashcheniya.ZAKRYTO)
                        } else {
                            state.obrashchenie
                        }
                    )
                }
            }
        }
    }

    fun refresh() {
        // Only catches up on newer messages; it does not reload the conversation record or
        // availability.
        viewModelScope.launch { dognat() }
    }

    /**
     * Reruns the full load but does not restart the event subscription.
     */
    fun retry() = load()

    fun zakrytZapros() {
        // The confirmation opens only while the state reports the conversation as open.
        if (!_uiState.value.otkryto) return
        _uiState.update { it.copy(podtverzhdenieZakrytiya = true) }
    }

    fun zakrytOtmena() {
        _uiState.update { it.copy(podtverzhdenieZakrytiya = false) }
    }

    fun zakrytPodtverdit() {
        // zakrytie marks a close in progress, so repeated confirmations are ignored until the call
        // returns.
        if (_uiState.value.zakrytie) return
        _uiState.update { it.copy(podtverzhdenieZakrytiya = false, zakrytie = true) }
        viewModelScope.launch {
            when (val result = repository.zakryt(obrashchenieId)) {
                is ApiResult.Success -> _uiState.update {
                    it.copy(
                        obrashchenie = result.value,
                        zakrytie = false
                    )
                }

                else -> _uiState.update {
                    it.copy(
                        zakrytie = false,
                        zametka = oshibkaTekst(result, "Не удалось закрыть обращение")
                    )
                }
            }
        }
    }
}
