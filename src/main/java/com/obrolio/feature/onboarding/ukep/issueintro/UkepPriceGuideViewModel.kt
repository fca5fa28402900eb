/*
 * Loads the УКЭП price and credit state from BillingRepository into one StateFlow for the screen.
 * Loading starts when the view model is created, and load() can be called again to retry. Each
 * result replaces the whole state instead of merging into it.
 */
package com.obrolio.feature.onboarding.ukep.issueintro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.billing.BillingRepository

import javax.inject.Inject

/**
 * Загружает стоимость выпуска УКЭП и состояние оплаты.
 */
@HiltViewModel
class UkepPriceGuideViewModel @Inject constructor(
    private val billing: BillingRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UkepPriceGuideUiState())
    val uiState: StateFlow<UkepPriceGuideUiState> = _uiState.asStateFlow()

    init {
        load()
    }

    fun load() {
        // Only the loading flag changes here, so earlier values stay until the new result arrives.
        _uiState.value = _uiState.value.copy(loading = true)
        viewModelScope.launch {
            // Any non-Success result sets paymentEnabled and priceUnavailable with no price.
            // Success with priceRub 0 and available 2 gives a null price and alreadyPaid true.
            when (val result = billing.certCredit()) {
                is ApiResult.Success -> {
                    val credit = result.value
                    _uiState.value = UkepPriceGuideUiState(
                        loading = false,
                        // Цена ≤ 0 считается отсутствующей.
                        priceRub = credit.priceRub.takeIf { it > 0 },
                        alreadyPaid = credit.available > 0,
                        paymentEnabled = credit.paymentEnabled,
                    )
                }
                // Ошибка — цена неизвестна.
                else -> _uiState.value = UkepPriceGuideUiState(
                    loading = false, paymentEnabled = true, priceUnavailable = true,
                )
            }
        }
    }
}
