/*
 * Shows the onboarding role choice, driven by the resolution state that PersonaViewModel exposes.
 * While that state is neither Auto nor Ask, only a centered spinner is composed. An Auto state
 * forwards its persona to onSelected without showing any choices. An Ask state shows a hero, a
 * driver chip and two business-role cards. Tapping a card saves the persona through the view model
 * and then forwards it, while the driver chip calls onBack and saves nothing.
 */
package com.obrolio.feature.onboarding.persona

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.obrolio.core.data.onboarding.model.OnboardingPersona
import com.obrolio.core.designsystem.theme.Blue50
import com.obrolio.core.designsystem.theme.Blue700
import com.obrolio.core.designsystem.theme.Slate400
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet100
import com.obrolio.core.designsystem.theme.Violet50
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White
import com.obrolio.feature.onboarding.component.ChoiceCard
import com.obrolio.feature.onboarding.component.GradientHero
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Work
import androidx.compose.material.icons.filled.Apartment
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight


/**
 * Экран выбора роли при онбординге. Если роль определяется без вопроса,
 * она сразу передаётся в [onSelected].
 */
@Composable
fun PersonaRoute(
    onSelected: (OnboardingPersona) -> Unit,
    onBack: () -> Unit,
    model: PersonaViewModel = hiltViewModel(),
) {
    // Collected as Compose state, so each new resolution recomposes the route and can switch it
    // between spinner, auto-forward and the choice list.
    val resolution by model.resolution.collectAsState()

    // Роль определена автоматически — сразу передаём её дальше.
    LaunchedEffect(resolution) {
        (resolution as? PersonaResolution.Auto)?.let { onSelected(it.persona) }
    }

    // Пока спрашивать не нужно — показываем индикатор загрузки.
    if (resolution !is PersonaResolution.Ask) {
        // The Auto case also lands here, so the spinner stays visible while the effect above hands
        // the persona on; on this path model.save is not called.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
        // Returning early keeps the choice cards out of composition until the state is Ask.
        return
    }

    // Shared by both cards: the persona is passed to model.save before onSelected, so the save
    // call is made before navigation is requested.
    val choose = { persona: OnboardingPersona ->
        model.save(persona)
        onSelected(persona)
    }

    // Padding is applied after verticalScroll, so it sits inside the scrolled content; the 16dp
    // spacing separates hero, chip, heading and both cards.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp)
            .padding(top = 20.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        GradientHero(
            Icons.Filled.Work,
            "Кем вы работаете?",
            "От ответа зависит, какую подпись подключим и как настроим накладные",
            footnote = "Роль можно поменять в профиле",
        )

        // The driver option selects no persona and goes back through onBack, matching its text
        // that nothing needs setting up.
        DriverChip(onClick = onBack)

        Text(
            text = "Свой бизнес",
            modifier = Modifier.padding(top = 4.dp),
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            color = Slate900,
        )

        // Each card maps to one OnboardingPersona value through choose: Entrepreneur here and
        // Director in the card below.
        ChoiceCard(
            Icons.Filled.Work,
            Violet100,
            Violet600,
            title = "Перевозчик — вожу сам",
            subtitle = "ИП или своя компания: подключим вашу подпись или выпустим новую, настроим ЭДО",
            tags = listOf("Подпись", "ЭДО", "Первая накладная"),
            Violet600,
            Violet50,
            onClick = { choose(OnboardingPersona.Entrepreneur) },
            modifier = Modifier,
            Violet600,
        )
        ChoiceCard(
            Icons.Filled.Apartment,
            Blue50,
            Blue700,
            title = "Руковожу компанией",
            subtitle = "Водители в парке, подписываю за организацию: подключим подпись руководителя и ЭДО",
            tags = listOf("Подпись директора", "ЭДО", "Накладные"),
            Blue700,
            Blue50,
            onClick = { choose(OnboardingPersona.Director) },
        )
    }
}

/**
 * Плашка для водителя, работающего в компании: по нажатию вызывает [onClick].
 */
@Composable
private fun DriverChip(onClick: () -> Unit) {
    // One shape is shared by shadow, clip and border so their rounded corners line up.
    val shape = RoundedCornerShape(18.dp)
    // Modifier order matters here. The shadow comes before clip so it is not cut off, and clip
    // comes before the translucent gradient background so that background is rounded. Clickable
    // comes before padding so the padded area is tappable too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 6.dp,
                shape = shape,
                spotColor = Slate900.copy(alpha = 0.14f),
                ambientColor = Slate900.copy(alpha = 0.06f),
            )
            .clip(shape)
            .background(Brush.verticalGradient(listOf(White.copy(alpha = 0.82f), White.copy(alpha = 0.62f))))
            .border(1.dp, Brush.verticalGradient(listOf(White, White.copy(alpha = 0.3f))), shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .background(Violet100, RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // The icon is decorative, with a null contentDescription; the texts beside it carry
            // the meaning for accessibility.
            Icon(Icons.Filled.LocalShipping, contentDescription = null, modifier = Modifier.size(22.dp), tint = Violet600)
        }
        // weight(1f) lets the text column take the remaining width, pushing the arrow icon to the
        // row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text(
                text = "Работаю водителем в компании",
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
                color = Slate900,
            )
            Text(
                text = "Настраивать ничего не нужно: компания пришлёт приглашение, накладные появятся сами",
                style = MaterialTheme.typography.bodySmall,
                color = Slate500,
            )
        }
        // The trailing arrow is auto-mirrored, so it points the other way in right-to-left
        // layouts.
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, modifier = Modifier.size(22.dp), tint = Slate400)
    }
}
