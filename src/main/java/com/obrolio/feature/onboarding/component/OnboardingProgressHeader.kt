/*
 * Shows the onboarding step line and a progress bar, and uses DEFAULT_STEPS when the caller passes
 * no list.
 */
package com.obrolio.feature.onboarding.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Violet600

/** Шаги онбординга без своего списка: профиль, подпись, готово. */
private val DEFAULT_STEPS = listOf("Профиль", "Подпись", "Готово")

/** Шапка онбординга: «Шаг N из M», название шага и полоса прогресса. [currentStep] считается с 1. */
@Composable
fun OnboardingProgressHeader(currentStep: Int, steps: List<String>? = null) {
    val list = steps ?: DEFAULT_STEPS
    // Out-of-range steps are clamped rather than rejected: with the three default steps,
    // currentStep 0 becomes 1 and currentStep 5 becomes 3.
    val step = currentStep.coerceIn(1, list.size)
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // step counts from 1, so the step name is read at index step - 1; step 2 with the defaults
        // reads "Шаг 2 из 3 · Подпись".
        Text("Шаг $step из ${list.size} · ${list[step - 1]}", color = Slate500, style = MaterialTheme.typography.labelMedium)
        // Progress is step divided by the list size, so the last step fills the bar: 1 of 3 gives
        // about 0.33, and 3 of 3 gives 1.0.
        LinearProgressIndicator(
            progress = { step.toFloat() / list.size },
            modifier = Modifier.fillMaxWidth(),
            color = Violet600,
            trackColor = Slate200,
        )
    }
}
