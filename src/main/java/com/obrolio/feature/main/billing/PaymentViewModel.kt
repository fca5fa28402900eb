/*
 * Loads billing plans and the current package status into one PaymentUiState stream and starts
 * checkout for a chosen plan. load runs once at construction and again on each retry. checkout
 * sets checkingOutId while its request runs, then clears it and publishes either a payment URL or
 * a message. The screen clears those one-shot fields with consumeOpenUrl and consumeMessage once
 * it has handled them.
 */
package com.obrolio.feature.main.billing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.billing.BillingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PaymentViewModel @Inject constructor(
    private val repository: BillingRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(PaymentUiState())
    val uiState: StateFlow<PaymentUiState> = _uiState.asStateFlow()

    init {
        load()
    }

    private fun load() {
        // loading is true only while no plans are held, so a retry after a successful load
        // refreshes in place without the loading state; any old error is cleared first.
        _uiState.update { it.copy(loading = it.plans.isEmpty(), error = null) }
        viewModelScope.launch {
            // Both requests run one after the other in the same coroutine, so the status call
            // waits for the plans call to finish.
            val plansResult = repository.plans()
            val statusResult = repository.status()

            val plans = (plansResult as? ApiResult.Success)?.value ?: emptyList()
            val status = (statusResult as? ApiResult.Success)?.value

            // A network failure of either call takes priority; a status Error alone produces no
            // error text.
            val error = when {
                plansResult is ApiResult.NetworkError || statusResult is ApiResult.NetworkError -> "Нет соединения."
                plansResult is ApiResult.Error -> plansResult.message ?: "Не удалось загрузить тарифы."
                else -> null
            }
            _uiState.update {
                it.copy(
                    loading = false,
                    error = if (plans.isEmpty()) error else null,
                    plans = plans,
                    activePackage = status?.activePackage,
                    totalRemaining = status?.totalRemaining ?: 0,
                )
            }
        }
    }

    fun checkout(planId: String) {
        // Taps are dropped while a checkout is in flight, so only one checkout request runs at a
        // time.
        if (_uiState.value.checkingOutId != null) return
        _uiState.update { it.copy(checkingOutId = planId) }
        viewModelScope.launch {
            when (val r = repository.checkout(planId)) {
                is ApiResult.Success -> _uiState.update {
                    // openUrl stays set until consumeOpenUrl is called, so any collector that
                    // reads the state before then sees the same URL again.
                    it.copy(checkingOutId = null, openUrl = r.value.paymentUrl)
                }
                is ApiResult.Error -> _uiState.update {
                    it.copy(
                        checkingOutId = null,
                        message = r.message ?: "Не удалось создать счёт (${r.httpCode}).",
                    )
                }
                ApiResult.NetworkError -> _uiState.update {
                    it.copy(checkingOutId = null, message = "Нет соединения.")
                }
            }
        }
    }

    fun consumeMessage() = _uiState.update { it.copy(message = null) }
    fun consumeOpenUrl() = _uiState.update { it.copy(openUrl = null) }

    fun retry() = load()
}
