package com.obrolio.feature.onboarding.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * Stateful-обёртка экрана профиля.
 *
 * Подключает [ProfileViewModel], собирает `uiState` и передаёт его вместе с
 * обработчиками в stateless [ProfileScreen]. После сохранения вызывает
 * [onNext] с признаком бизнес-профиля из текущего состояния.
 */
@Composable
fun ProfileRoute(
    onNext: (isBusiness: Boolean) -> Unit,
    viewModel: ProfileViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()

    ProfileScreen(
        state = uiState,
        onFullNameChange = viewModel::onFullNameChange,
        onCompanyNameChange = viewModel::onCompanyChange,
        onInnChange = viewModel::onInnChange,
        onRoleChange = viewModel::onRoleChange,
        onNext = { viewModel.save { onNext(uiState.isBusiness) } },
        onPersonaSelected = viewModel::smenitRol,
        onPoiskRetry = viewModel::povtoritPoisk,
        onManualEntry = viewModel::zapolnitVruchnuyu,
        onOrganizationChange = viewModel::sbrositOrganizatsiyu,
    )
}
