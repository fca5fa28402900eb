/*
 * Lays out onboarding progress as two rows: a top row of StepBadge circles joined by weighted 2 dp
 * connector bars, and a bottom row of step titles. Both rows walk the same steps list in order, so
 * the nth title belongs to the nth badge. Each step's state picks its badge look, the colour of
 * the connector after it and its title colour.
 */
@file:JvmName("StepIndicatorKt")

package com.obrolio.core.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Violet600

/**
 * A horizontal step indicator for Onboarding:
 *  - Numeric badges + line segments on top.
 *  - Centered labels beneath badges.
 *
 * [STATE] Displays the current step progress visually.
 * [SIDE EFFECT] None.
 * [FAILURE] Safe to pass 1 step.
 */
@Composable
fun OnboardingStepIndicator(steps: List<OnboardingStep>, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // An empty list draws nothing. A single step draws one badge and no connector, since
            // the last index never gets a connector.
            steps.forEachIndexed { idx, step ->
                StepBadge(index = idx + 1, state = step.state)
                if (idx < steps.lastIndex) {
                    // Connectors share the leftover width equally through weight(1f). Each
                    // connector takes its colour from the step on its left: for Done, Active,
                    // Pending the first bar is violet and the second is slate.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(2.dp)
                            .background(if (step.state == StepBadgeState.Done) Violet600 else Slate200)
                    )
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Each title sits in a fixed 72 dp centred box, and SpaceBetween spreads these boxes
            // across the full width, so the first and last titles reach the row's edges.
            steps.forEach { step ->
                val color = when (step.state) {
                    StepBadgeState.Active -> Violet600
                    StepBadgeState.Done -> Violet600
                    StepBadgeState.Pending -> Slate500
                }
                Box(
                    modifier = Modifier.width(72.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = step.title,
                        color = color,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
