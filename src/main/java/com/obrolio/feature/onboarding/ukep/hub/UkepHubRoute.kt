/*
 * Renders one scrollable onboarding screen about the electronic signature and picks its body from
 * hasUkep. It keeps no state and hands every tap to a lambda from the caller. When hasUkep is true
 * it shows an info-toned banner and two cards wired to onHaveUkepClick and onNoUkepClick.
 * Otherwise it shows a warning-toned banner and one card wired to onCryptoKeyClick. A centred skip
 * link calling onSkipClick appears in both branches.
 */
package com.obrolio.feature.onboarding.ukep.hub

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.component.InfoBanner
import com.obrolio.core.designsystem.component.InfoBannerTone
import com.obrolio.core.designsystem.component.SelectionCard
import com.obrolio.core.designsystem.component.TextLinkButton
import com.obrolio.feature.onboarding.component.OnboardingProgressHeader
import com.obrolio.feature.onboarding.component.ScreenSectionHeader
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VerifiedUser

/**
 * Only onCryptoKeyClick and onSkipClick are required. A caller passing just those gets the
 * no-signature branch, because hasUkep defaults to false, so the no-op defaults of onNoUkepClick
 * and onHaveUkepClick are never reachable there.
 */
@Composable
fun UkepHubRoute(
    onCryptoKeyClick: () -> Unit,
    onSkipClick: () -> Unit,
    hasUkep: Boolean = false,
    onNoUkepClick: () -> Unit = {},
    onHaveUkepClick: () -> Unit = {},
    steps: List<String>? = null,
) {
    // The scroll modifier wraps the whole screen, header included, so the long banner text and
    // cards stay reachable on short displays.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
    ) {
        // The step index is fixed at 2 whatever steps holds, and steps is passed on unchanged,
        // null included.
        OnboardingProgressHeader(
            currentStep = 2,
            steps = steps,
        )
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            ScreenSectionHeader(
                icon = Icons.Filled.VerifiedUser,
                title = "Электронная подпись",
                subtitle = "Для подписания ЭТрН нужен УКЭП",
            )
            // Selection is a constant rather than tracked state: the first card in each branch is
            // always drawn selected, and tapping a card changes nothing here.
            if (hasUkep) {
                InfoBanner(
                    title = AnnotatedString(
                        "Титулы ИП и организации подписывает ваша КЭП, выданная ФНС. " +
                            "Выпустить её может только УЦ ФНС — зато вашу действующую мы примем.",
                    ),
                    icon = Icons.Filled.VerifiedUser,
                    tone = InfoBannerTone.Info,
                )
                SelectionCard(
                    title = "У меня есть КЭП — флешка или токен",
                    icon = Icons.Filled.VerifiedUser,
                    subtitle = "Приложите Рутокен NFC или подключите через OTG",
                    selected = true,
                    onClick = onHaveUkepClick,
                )
                SelectionCard(
                    title = "КЭП пока нет",
                    icon = Icons.Filled.VerifiedUser,
                    subtitle = "Покажем, как получить в ФНС бесплатно за один визит",
                    onClick = onNoUkepClick,
                )
            } else {
                InfoBanner(
                    title = AnnotatedString(
                        "Для подписания ЭТрН нужен квалифицированный сертификат (УКЭП). " +
                            "Заявка занимает несколько минут, активация в удостоверяющем центре — " +
                            "обычно в течение рабочего дня, придёт уведомление.",
                    ),
                    icon = Icons.Filled.VerifiedUser,
                    tone = InfoBannerTone.Warning,
                )
                SelectionCard(
                    title = "Выпустить УКЭП через КриптоКлюч",
                    icon = Icons.Filled.VerifiedUser,
                    subtitle = "Анкета → проверка ФНС → QR-код → подпись",
                    selected = true,
                    onClick = onCryptoKeyClick,
                )
            }
            // The spacedBy gaps on both sides add to this spacer, so the last card and the skip
            // link sit 16 + 4 + 16 = 36 dp apart, against 16 dp between cards.
            Spacer(modifier = Modifier.height(4.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TextLinkButton(
                    text = "Пропустить (выпущу позже)",
                    onClick = onSkipClick,
                    emphasized = true,
                )
            }
            // With the 16 dp arrangement gap before it, this leaves 32 dp of empty space below the
            // skip link at the end of the scroll.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
