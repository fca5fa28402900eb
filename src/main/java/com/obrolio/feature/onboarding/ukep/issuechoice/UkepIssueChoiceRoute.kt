/*
 * Renders a stateless screen where the user chooses how to proceed with УКЭП issuance. It holds no
 * state of its own and only forwards taps to the four callbacks it receives, so the caller decides
 * all navigation. A fixed top bar sits above a scrolling column that holds a hero banner, a
 * heading, two choice cards and a skip link.
 */
package com.obrolio.feature.onboarding.ukep.issuechoice

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.obrolio.core.designsystem.component.TextLinkButton
import com.obrolio.core.designsystem.icon.VpIcons
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green50
import com.obrolio.core.designsystem.theme.Green700
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet100
import com.obrolio.core.designsystem.theme.Violet50
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.feature.onboarding.component.ChoiceCard
import com.obrolio.feature.onboarding.component.GradientHero
import com.obrolio.feature.onboarding.component.ScreenTopBar

/**
 * Выбор пути выпуска УКЭП:
 *   • «Подпись уже есть»  → onHasSign.
 *   • «Подписи ещё нет»   → onNoSign.
 *   • «Пропустить»        → onSkip.
 */
@Composable
fun UkepIssueChoiceRoute(
    onBack: () -> Unit,
    onHasSign: () -> Unit,
    onNoSign: () -> Unit,
    onSkip: () -> Unit,
) {
    // The outer column keeps the top bar outside the scroll area, so the bar stays pinned while
    // the content below it scrolls.
    Column(modifier = Modifier.fillMaxSize()) {
        ScreenTopBar(title = "Электронная подпись", onBack = onBack)
        // verticalScroll is applied before padding, so the padding lies inside the scrolled
        // content and moves with it. spacedBy(16.dp) puts a gap between every child, including the
        // Spacer further down.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .padding(top = 8.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            GradientHero(
                icon = VpIcons.Signature,
                title = "Для работы нужен ключ",
                subtitle = "Электронной подписью вы подписываете транспортные накладные прямо в телефоне — быстро и юридически значимо.",
                badge = "Оформляется один раз",
            )

            // Only the weight of the theme's labelMedium style is overridden, so size and letter
            // spacing still follow the theme.
            val chooseStyle = MaterialTheme.typography.labelMedium.copy(
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = "Как вам удобнее?",
                modifier = Modifier.padding(top = 4.dp),
                color = Slate900,
                style = chooseStyle,
            )

            // The tags are shown as chips in chipBg and chipText colours. The green card calls
            // onHasSign and the violet card below calls onNoSign.
            ChoiceCard(
                icon = VpIcons.ShieldCheck, bg = Green100, tint = Green700,
                title = "Подпись уже есть",
                subtitle = "Подпишете заявление ей — выпуск онлайн, без офиса",
                tags = listOf("Анкета", "QR-подписание", "Готово"),
                chipBg = Green700, chipText = Green50, onClick = onHasSign,
            )
            ChoiceCard(
                icon = VpIcons.Key, bg = Violet100, tint = Violet600,
                title = "Подписи ещё нет",
                subtitle = "Оформим заявление и подскажем офис рядом — приём по записи",
                tags = listOf("Заявление", "Запись в офис", "Подпись"),
                chipBg = Violet600, chipText = Violet50, onClick = onNoSign,
            )
            // This spacer adds to the column's 16.dp gaps on each side of it. That leaves 16 + 4 +
            // 16 = 36.dp between the second card and the skip link.
            Spacer(modifier = Modifier.height(4.dp))
            // The skip link is wrapped in a full-width column only to centre it horizontally.
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TextLinkButton(text = "Пропустить — выпущу позже", onClick = onSkip)
            }
        }
    }
}
