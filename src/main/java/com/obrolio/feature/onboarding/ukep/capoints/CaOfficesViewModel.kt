/*
 * Holds the office picker's state: load fetches the whole office list and keeps it, and every
 * search then filters and groups that cached copy locally. Success reapplies the query already in
 * state, so text typed while loading still applies; failures end loading with a message and leave
 * earlier groups untouched.
 */
package com.obrolio.feature.onboarding.ukep.capoints

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.ca.CaQueueRepository
import com.obrolio.core.data.ca.model.CaOffice
import com.obrolio.core.data.onboarding.OnboardingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Экран выбора пункта: поиск/фильтр и группы по городу. */
@HiltViewModel
class CaOfficesViewModel @Inject constructor(
    private val repository: CaQueueRepository,
    onboardingRepository: OnboardingRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(CaOfficesUiState())
    val uiState: StateFlow<CaOfficesUiState> = _uiState.asStateFlow()

    /** Все офисы с сервера — поиск/фильтрация идут локально, по этому списку. */
    private var all: List<CaOffice> = emptyList()

    init {
        // Read once at construction, so later changes in the onboarding repository are not picked
        // up here.
        _uiState.value = _uiState.value.copy(
            hasApplication = onboardingRepository.pendingUkepApplicationId != null,
        )
        load()
    }

    fun load() {
        // Clearing error before the request means a retry hides the old message while it loads.
        _uiState.value = _uiState.value.copy(loading = true, error = null)
        viewModelScope.launch {
            when (val result = repository.offices()) {
                is ApiResult.Success -> {
                    all = result.value
                    _uiState.value = _uiState.value.copy(loading = false, error = null)
                    // Uses the stored query rather than an empty one, so a search typed during
                    // loading is kept.
                    applyQuery(_uiState.value.query)
                }
                is ApiResult.Error -> _uiState.value = _uiState.value.copy(
                    loading = false,
                    error = result.message ?: "Не удалось загрузить список офисов.",
                )
                ApiResult.NetworkError -> _uiState.value = _uiState.value.copy(
                    loading = false,
                    error = "Нет связи. Проверьте интернет и попробуйте ещё раз.",
                )
            }
        }
    }

    fun onQueryChange(query: String) {
        _uiState.value = _uiState.value.copy(query = query)
        applyQuery(query)
    }

    /** Поиск — по названию города, региону и адресу, без учёта регистра. */
    private fun applyQuery(query: String) {
        val q = query.trim().lowercase()
        // Trimming first makes a whitespace-only query show every office.
        val matching = if (q.isEmpty()) all else all.filter {
            it.city.lowercase().contains(q) ||
                it.region.lowercase().contains(q) ||
                it.address.lowercase().contains(q)
        }
        // groupBy keeps cities in first-seen order, and total counts offices, so three offices in
        // two cities give two groups and total 3.
        _uiState.value = _uiState.value.copy(
            groups = matching.groupBy { it.city }.map { (city, offices) -> CaCityGroup(city, offices) },
            total = matching.size,
        )
    }
}
