package com.obrolio.feature.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.billing.BillingRepository
import com.obrolio.core.data.notifications.NotificationsRepository
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.core.data.support.SupportRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Шапка меню главного экрана: имя, компания и подписка; счётчики уведомлений и поддержки. */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val onboardingRepository: OnboardingRepository,
    private val billingRepository: BillingRepository,
    private val notificationsRepository: NotificationsRepository,
    private val supportRepository: SupportRepository,
) : ViewModel() {

    data class UiState(
        val fullName: String = "",
        val companyName: String = "",
        /** null — статус подписки ещё неизвестен. */
        val subscriptionActive: Boolean? = null,
    )

    private val subscriptionActive = MutableStateFlow<Boolean?>(null)

    val uiState: StateFlow<UiState> = combine(onboardingRepository.state, subscriptionActive) { s, active ->
        UiState(s.profile?.fullName.orEmpty(), s.profile?.companyName.orEmpty(), active)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, UiState())

    val unreadCount: StateFlow<Int> = notificationsRepository.unreadCount
    val supportUnread: StateFlow<Int> = supportRepository.neprochitano

    init {
        viewModelScope.launch { notificationsRepository.loadUnreadCount() }
        refreshSubscription()
        refreshSupportUnread()
    }

    /** Подписка активна, если есть активный пакет или её оплатила компания; ошибка оставляет прежнее. */
    fun refreshSubscription() {
        viewModelScope.launch {
            val status = (billingRepository.status() as? ApiResult.Success)?.value ?: return@launch
            subscriptionActive.value = status.activePackage?.active == true || status.paidByCompany
        }
    }

    fun refreshSupportUnread() {
        viewModelScope.launch { supportRepository.obnovitNeprochitano() }
    }
}
