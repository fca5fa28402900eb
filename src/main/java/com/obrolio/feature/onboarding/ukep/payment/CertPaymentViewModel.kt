/*
 * Runs the payment step before a certificate is issued. load reads the credit from
 * BillingRepository and picks a stage. pay then either asks the UI to tokenize through an SDK or
 * checks out directly. checkout ends in a 3-D Secure request, an opened payment URL or polling,
 * and polling rereads the credit until it is positive or the attempts run out. All methods update
 * one shared CertPaymentUiState by copy, while one-shot actions and user text go out through two
 * buffered channels.
 */
package com.obrolio.feature.onboarding.ukep.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.billing.BillingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CertPaymentViewModel @Inject constructor(
    private val billing: BillingRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(CertPaymentUiState())
    val uiState: StateFlow<CertPaymentUiState> = _uiState.asStateFlow()

    /**
     * The buffered channel holds effects sent before the screen starts collecting, so trySend does
     * not drop them while there is room. receiveAsFlow hands each effect to only one collector.
     */
    private val _effects = Channel<CertPaymentEffect>(Channel.BUFFERED)
    val effects: Flow<CertPaymentEffect> = _effects.receiveAsFlow()

    private val _messages = Channel<String>(Channel.BUFFERED)
    val messages: Flow<String> = _messages.receiveAsFlow()

    // Poll the credit endpoint after payment: interval between requests and
    // the number of attempts before giving up.
    internal var pollIntervalMs: Long = 3_000
    /**
     * With the defaults, polling makes up to 40 requests with a 3 s delay after each one, about
     * two minutes plus request time.
     */
    internal var maxPolls: Int = 40

    fun load() {
        _uiState.value = _uiState.value.copy(stage = CertPaymentStage.Loading, error = null)
        viewModelScope.launch {
            when (val result = billing.certCredit()) {
                is ApiResult.Success -> {
                    val credit = result.value
                    _uiState.value = _uiState.value.copy(
                        stage = when {
                            credit.available > 0 -> CertPaymentStage.AlreadyPaid
                            !credit.paymentEnabled -> CertPaymentStage.AlreadyPaid
                            else -> CertPaymentStage.Ready
                        },
                        credit = credit,
                    )
                }
                is ApiResult.Error -> fail(result.message ?: "Не удалось получить цену выпуска.")
                ApiResult.NetworkError -> fail("Нет связи. Проверьте интернет и попробуйте ещё раз.")
            }
        }
    }

    fun pay(sdkAvailable: Boolean) {
        // Does nothing until load has stored a credit.
        val credit = _uiState.value.credit ?: return
        if (sdkAvailable) {
            // The UI answers this effect by calling onTokenized or onTokenizeCancelled.
            _effects.trySend(CertPaymentEffect.Tokenize(credit.priceRub, credit.packageName))
        } else {
            // A null token leads checkout into the branch that opens the payment URL.
            checkout(null)
        }
    }

    fun onTokenized(paymentToken: String) = checkout(paymentToken)

    fun onTokenizeCancelled() {
        _uiState.value = _uiState.value.copy(busy = false)
    }

    /**
     * After 3-D Secure the result is known only through polling.
     */
    fun on3dsFinished() = startPollingCredit()

    private fun checkout(paymentToken: String?) {
        val credit = _uiState.value.credit ?: return
        // busy stays true until a failure resets it or startPollingCredit clears it.
        _uiState.value = _uiState.value.copy(busy = true, error = null)
        viewModelScope.launch {
            when (val result = billing.checkout(credit.packageId, paymentToken = paymentToken)) {
                is ApiResult.Success -> {
                    val paymentUrl = result.value.paymentUrl
                    // A token with a non-blank URL needs 3-D Secure first, and polling waits for
                    // on3dsFinished. A token with a blank URL polls at once. With no token, the
                    // URL is opened and polling starts right away.
                    when {
                        paymentToken != null && paymentUrl.isNotBlank() ->
                            _effects.trySend(CertPaymentEffect.Confirm3ds(paymentUrl))
                        paymentToken != null -> startPollingCredit()
                        else -> {
                            _effects.trySend(CertPaymentEffect.OpenUrl(paymentUrl))
                            startPollingCredit()
                        }
                    }
                }
                is ApiResult.Error -> {
                    _uiState.value = _uiState.value.copy(busy = false)
                    _messages.trySend(result.message ?: "Не удалось создать платёж.")
                }
                ApiResult.NetworkError -> {
                    _uiState.value = _uiState.value.copy(busy = false)
                    _messages.trySend("Нет связи. Платёж не создан.")
                }
            }
        }
    }

    private fun startPollingCredit() {
        // Sets WaitingPayment before the first request so the UI shows waiting at once.
        _uiState.value = _uiState.value.copy(stage = CertPaymentStage.WaitingPayment, busy = false)
        viewModelScope.launch {
            repeat(maxPolls) {
                // Errors and a zero credit both fall through to the delay, and only a positive
                // available ends polling early.
                when (val result = billing.certCredit()) {
                    is ApiResult.Success -> if (result.value.available > 0) {
                        _uiState.value = _uiState.value.copy(
                            stage = CertPaymentStage.Paid,
                            credit = result.value,
                        )
                        // Leaving the coroutine here skips the timeout handling below.
                        return@launch
                    }
                    else -> Unit
                }
                delay(pollIntervalMs)
            }
            // Reached only after every attempt saw no credit, and it returns to Ready so the user
            // can pay again.
            _uiState.value = _uiState.value.copy(stage = CertPaymentStage.Ready)
            _messages.trySend(
                "Оплата ещё не подтвердилась. Если деньги списаны — вернитесь через минуту, кредит появится."
            )
        }
    }

    /**
     * Only load uses this.
     */
    private fun fail(message: String) {
        _uiState.value = _uiState.value.copy(stage = CertPaymentStage.Failed, error = message)
    }
}
