/*
 * Renders the billing screen from a PaymentUiState snapshot. It shows one of three things: a
 * loading spinner, a full-screen error with a retry button, or a scrollable list of the active
 * package and purchasable plans. Plans are split by isAddon into base plans and add-ons, and
 * PlanCard draws each one, reporting taps back through onBuy with the plan id. checkingOutId is
 * shared by every card: the matching card shows progress while all purchase buttons stay disabled
 * until it clears. The screen keeps no state of its own beyond the remembered scroll position.
 */
package com.obrolio.feature.main.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obrolio.core.data.billing.model.ActivePackage
import com.obrolio.core.data.billing.model.Plan
import com.obrolio.core.designsystem.component.BackTopBar
import com.obrolio.core.designsystem.component.LoadingSpinner
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green700
import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet50
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White
import com.obrolio.core.designsystem.theme.LocalTypography

/**
 * Stateless entry point: the caller re-renders it with each new state, and onBuy receives the
 * tapped plan's id rather than the Plan object.
 */
@Composable
fun PaymentScreen(state: PaymentUiState, onBack: () -> Unit, onRetry: () -> Unit, onBuy: (String) -> Unit) {
    Column(Modifier.fillMaxSize()) {
        BackTopBar(onBack)
        // Branch order matters: loading wins over everything, and an error takes the whole screen
        // only when no plans are loaded; with plans present, the error is not shown at all and the
        // list stays visible.
        when {
            state.loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { LoadingSpinner() }
            state.error != null && state.plans.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        state.error,
                        style = LocalTypography.current.bodyLarge, color = Slate700,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(16.dp))
                    // Retry button label; onRetry is invoked as-is, so reloading is entirely the
                    // caller's job.
                    PrimaryButton("Повторить", onClick = onRetry)
                }
            }
            else -> Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                Spacer(Modifier.height(4.dp))
                Text(
                    "Подписка",
                    style = LocalTypography.current.headlineSmall.copy(fontWeight = FontWeight.Bold),
                    color = Slate900,
                )
                // The package card appears only when activePackage is non-null, and its remaining
                // count comes from state.totalRemaining, not from the package object.
                state.activePackage?.let { ap -> ActivePackageCard(ap, state.totalRemaining) }

                // Two filter passes keep the original order inside each group; for example plans
                // [A addon, B, C addon] yield basePlans [B] and addons [A, C].
                val addons = state.plans.filter { it.isAddon }
                val basePlans = state.plans.filter { !it.isAddon }
                Text(
                    "Тарифы",
                    style = LocalTypography.current.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                    color = Slate900,
                )
                // isLoading is true only for the card whose id equals checkingOutId, while
                // anyCheckingOut disables every card, so no second checkout can start until
                // checkingOutId returns to null.
                basePlans.forEach { plan ->
                    PlanCard(
                        plan = plan,
                        isLoading = state.checkingOutId == plan.id,
                        anyCheckingOut = state.checkingOutId != null,
                        onBuy = { onBuy(plan.id) },
                    )
                }
                // The add-on heading and note render only when at least one add-on exists; the
                // note says an add-on lasts until the end of the paid plan month and is sold only
                // with an active plan.
                if (addons.isNotEmpty()) {
                    Text(
                        "Закончились подписи? Докупите к тарифу",
                        style = LocalTypography.current.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                        color = Slate900,
                    )
                    Text(
                        "Доп-пакет действует до конца оплаченного месяца тарифа и продаётся только при действующем тарифе.",
                        style = LocalTypography.current.bodySmall, color = Slate500,
                    )
                    addons.forEach { plan ->
                        PlanCard(
                            plan = plan,
                            isLoading = state.checkingOutId == plan.id,
                            anyCheckingOut = state.checkingOutId != null,
                            onBuy = { onBuy(plan.id) },
                        )
                    }
                }
                // Footer note saying payment happens in the browser and no card is entered in the
                // app.
                Text(
                    "Оплата проходит через ЮKassa в браузере. Карта в приложение не вводится.",
                    style = LocalTypography.current.bodySmall, color = Slate500,
                    modifier = Modifier.fillMaxWidth().padding(8.dp),
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Summary card for the current package; the remaining count is shown whether or not ap.active is
 * true.
 */
@Composable
private fun ActivePackageCard(ap: com.obrolio.core.data.billing.model.ActivePackage, total: Int) {
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(Green100, RoundedCornerShape(14.dp)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(
            if (ap.active) "Пакет активен" else "Пакет неактивен",
            style = LocalTypography.current.titleMedium.copy(fontWeight = FontWeight.SemiBold), color = Green700,
        )
        Text("Осталось подписей: $total", style = LocalTypography.current.bodyMedium, color = Slate700)
        // Null or blank endAt hides the line; otherwise take(10) cuts a longer string to its first
        // 10 characters and shows a shorter one whole.
        ap.endAt?.takeIf { it.isNotBlank() }?.let {
            Text("Действует до ${it.take(10)}", style = LocalTypography.current.bodySmall, color = Slate500)
        }
    }
}

/**
 * One plan entry: name, optional description and price badge, with a pay button whose enabled and
 * loading states are driven by the caller's checkout flags.
 */
@Composable
private fun PlanCard(
    plan: Plan,
    isLoading: Boolean,
    anyCheckingOut: Boolean,
    onBuy: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(White, RoundedCornerShape(14.dp))
            .border(1.dp, Slate200, RoundedCornerShape(14.dp)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the name and description column all leftover width, so the price
            // badge keeps its natural size on the right.
            Column(Modifier.weight(1f)) {
                Text(
                    plan.name,
                    style = LocalTypography.current.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                    color = Slate900,
                )
                // The description line is skipped when empty or whitespace-only.
                if (plan.description.isNotBlank()) {
                    Text(plan.description, style = LocalTypography.current.bodyMedium, color = Slate500)
                }
            }
            Text(
                "${plan.priceRub} ₽",
                style = LocalTypography.current.titleLarge.copy(fontWeight = FontWeight.Bold),
                color = Violet600,
                modifier = Modifier
                    .background(Violet50, RoundedCornerShape(10.dp))
                    .padding(horizontal = 12.dp, vertical = 6.dp),
            )
        }
        // Separate flags let the tapped card show a spinner while the other cards are merely
        // disabled.
        PrimaryButton(
            text = "Оплатить ${plan.priceRub} ₽",
            onClick = onBuy,
            enabled = !anyCheckingOut,
            loading = isLoading,
        )
    }
}
