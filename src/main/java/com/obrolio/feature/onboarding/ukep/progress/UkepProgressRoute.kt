/*
 * Shows the certificate-issuing progress screen for one phase and sends the ViewModel's navigation
 * events to the caller's callbacks. The ViewModel is started for the given phase. Its uiState is
 * collected so the screen redraws as the state changes. Its next flow is collected separately,
 * mapping OpenReview to onReview and OpenSuccess to onComplete. Each step's look comes from
 * comparing its index with currentStepIndex.
 */
package com.obrolio.feature.onboarding.ukep.progress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.obrolio.core.designsystem.component.LoadingSpinner
import com.obrolio.core.designsystem.component.StepProgressItem
import com.obrolio.core.designsystem.component.StepProgressState
import com.obrolio.feature.onboarding.navigation.UkepProgressPhase

/**
 * Экран прогресса выпуска сертификата.
 * По событию из ViewModel переходит к следующему экрану.
 */
@Composable
fun UkepProgressRoute(
    phase: UkepProgressPhase,
    onReview: () -> Unit,
    onComplete: () -> Unit,
    viewModel: UkepProgressViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()

    // Keyed on phase, so start runs again only when the phase changes, not on every recomposition.
    LaunchedEffect(phase) { viewModel.start(phase) }
    // Keyed on Unit, so one collector stays running while the screen is composed instead of
    // restarting on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.next.collect { n ->
            when (n) {
                UkepProgressNext.OpenReview -> onReview()
                UkepProgressNext.OpenSuccess -> onComplete()
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(40.dp))
        LoadingSpinner()
        Spacer(Modifier.height(16.dp))
        Text("Выпуск сертификата", style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.height(4.dp))
        Text(
            "Пожалуйста, подождите — это может занять несколько минут",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(24.dp))

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            uiState.steps.forEachIndexed { i, label ->
                val state = when {
                    // Example: with currentStepIndex 2, steps 0 and 1 are Done, step 2 is Active
                    // and the rest are Pending. An index past the end of the list marks every step
                    // Done.
                    i < uiState.currentStepIndex -> StepProgressState.Done
                    i == uiState.currentStepIndex -> StepProgressState.Active
                    else -> StepProgressState.Pending
                }
                StepProgressItem(label, state)
            }
        }

        // Weight 1f takes the free height, pushing the application number and the last spacer to
        // the bottom.
        Spacer(Modifier.weight(1f))
        // 0 is the default in UkepProgressUiState, so the application label stays hidden until a
        // non-zero id arrives.
        if (uiState.applicationId != 0) {
            Text(
                "Заявка #${uiState.applicationId}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        Spacer(Modifier.height(24.dp))
    }
}
