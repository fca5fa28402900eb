/*
 * Shows a scrolling guide to how the signature is issued, with a numbered list of steps and a
 * price block, and a continue button pinned below the scroll area. The `usbMode` argument picks
 * which fixed step list `StepsCard` draws. The price block and the button label come from the view
 * model's `uiState`, which is collected with lifecycle awareness. `PricePlate` turns that state
 * into one of two styled `Plate` variants, or into nothing at all.
 */
package com.obrolio.feature.onboarding.ukep.issueintro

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Payments
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green50
import com.obrolio.core.designsystem.theme.Green700
import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet100
import com.obrolio.core.designsystem.theme.Violet50
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White
import com.obrolio.feature.onboarding.component.ScreenTopBar

/**
 * Default sequence of five steps, shown when `usbMode` is false; list order is the displayed
 * order, because `StepsCard` numbers each row by its index.
 */
private val STEPS = listOf(
    GuideStep(
        title = "Заполните анкету",
        detail = "Паспорт, СНИЛС и ИНН — прямо в приложении, займёт минут пять.",
    ),
    GuideStep(
        title = "Госсистемы проверят данные",
        detail = "Автоматическая сверка с базами. Обычно 2–10 минут, изредка дольше — заявка не теряется.",
    ),
    GuideStep(
        title = "Подпишите заявление и приложите фото документов",
        detail = "Заявление подписывается в приложении, фото паспорта и СНИЛС — с камеры.",
    ),
    GuideStep(
        title = "Ключ создастся на телефоне",
        detail = "Подтвердите кодом из СМС. Ключ никуда не передаётся — он живёт только у вас.",
    ),
    GuideStep(
        title = "Короткий визит в точку выдачи",
        detail = "По закону личность подтверждают очно один раз. Запишитесь на удобное время из приложения.",
    ),
)

/**
 * Sequence of four steps for `usbMode`: the first two match `STEPS` word for word, the signing
 * step is different, and there is no in-person visit step.
 */
private val USB_STEPS = listOf(
    GuideStep(
        title = "Заполните анкету",
        detail = "Паспорт, СНИЛС и ИНН — прямо в приложении, займёт минут пять.",
    ),
    GuideStep(
        title = "Госсистемы проверят данные",
        detail = "Автоматическая сверка с базами. Обычно 2–10 минут, изредка дольше — заявка не теряется.",
    ),
    GuideStep(title = "Подпишите заявление подписью с флешки", detail = "Той самой, которая у вас уже есть. Ей же в конце подпишете ознакомление."),
    GuideStep(
        title = "Ключ создастся на телефоне",
        detail = "Подтвердите кодом из СМС. Всё онлайн — в офис ехать не нужно.",
    ),
)

/**
 * Shared row layout for the price block: a tinted square badge holding an icon on the left, and a
 * title over detail text on the right, inside a rounded tinted container.
 */
@Composable
private fun Plate(
    containerColor: Color,
    badgeColor: Color,
    iconColor: Color,
    icon: ImageVector,
    title: String,
    detail: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(containerColor)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The 22dp icon sits centred in a 40dp badge; `contentDescription` is null, so
        // accessibility services read only the text beside it.
        Box(modifier = Modifier.size(40.dp).background(badgeColor, RoundedCornerShape(12.dp)), contentAlignment = Alignment.Center) {
            Icon(icon, contentDescription = null, tint = iconColor, modifier = Modifier.size(22.dp))
        }
        // `weight(1f)` gives the text column all the width left after the badge and the 12dp gap,
        // so long text wraps instead of pushing the badge off screen.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
            Text(
                title,
                color = Slate900,
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
            )
            Text(detail, color = Slate500, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * The `when` branches are checked in order: while `loading` is true nothing is drawn, even if
 * other flags are already set. `alreadyPaid` takes priority over `paymentEnabled`, and when none
 * of them is true the block is omitted.
 */
@Composable
private fun PricePlate(state: UkepPriceGuideUiState) {
    when {
        state.loading -> Unit
        state.alreadyPaid -> Plate(
            containerColor = Green50,
            badgeColor = Green100,
            iconColor = Green700,
            icon = Icons.Outlined.CheckCircle,
            title = "Выпуск уже оплачен",
            detail = "За вами закреплена оплаченная попытка. Она действует, пока подпись не будет выпущена, — платить второй раз не придётся.",
        )
        // `priceRub` is nullable: null falls back to a generic "price shown at payment" title.
        // Otherwise `toLong()` drops any fractional part, so a value of 1499.9 would read "1499
        // ₽".
        state.paymentEnabled -> Plate(
            containerColor = Violet50,
            badgeColor = Violet100,
            iconColor = Violet600,
            icon = Icons.Outlined.Payments,
            title = state.priceRub?.let { "Выпуск стоит ${it.toLong()} ₽" } ?: "Выпуск платный — точную цену покажем на шаге оплаты",
            detail = "Платите один раз. Если что-то пойдёт не так и попытка сорвётся, деньги не сгорают: оплата действует до тех пор, пока подпись не будет выпущена. Перевыпуск подписи оплачивается так же.",
        )
        // paymentEnabled == false → блок не рисуем.
    }
}

/**
 * Инструкция по выпуску подписи: шаги и блок с ценой.
 *
 * onBack — «Назад».
 * onContinue — «Продолжить».
 * usbMode — шаги для подписания заявления подписью с флешки.
 */
@Composable
fun UkepPriceGuideRoute(
    onBack: () -> Unit,
    onContinue: () -> Unit,
    usbMode: Boolean = false,
    model: UkepPriceGuideViewModel = hiltViewModel(),
) {
    // The `by` delegate makes every new state emission recompose this screen; collection pauses
    // while the lifecycle is below STARTED.
    val state by model.uiState.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxSize()) {
        ScreenTopBar(title = "Как проходит выпуск", onBack = onBack)
        // `weight(1f)` makes this column fill only the height left after the top bar and the
        // button column, so the button stays fixed at the bottom. Because the padding comes after
        // `verticalScroll`, it applies inside the scrolled content.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .padding(top = 8.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                text = "Подпись выпускается на этот телефон. Вот все шаги — большинство занимает пару минут:",
                color = Slate900,
                style = MaterialTheme.typography.bodyLarge,
            )
            // The step list depends only on the `usbMode` argument, not on the view model state.
            StepsCard(steps = if (usbMode) USB_STEPS else STEPS)
            PricePlate(state)
            // The spacer adds 4dp of room at the end of the scroll content, on top of the 16dp
            // item spacing.
            Spacer(Modifier.height(4.dp))
        }

        Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp)) {
            // The label switches on `alreadyPaid` alone, independent of `loading` and
            // `paymentEnabled`; the same `onContinue` callback is used in every case.
            PrimaryButton(
                text = if (state.alreadyPaid) "Продолжить — уже оплачено" else "Продолжить",
                onClick = onContinue,
            )
        }
    }
}

/**
 * Draws the given steps inside one bordered white card, each with a circular number badge.
 */
@Composable
private fun StepsCard(steps: List<GuideStep>) {
    // Clipping comes before the border and background, so the white fill keeps the 18dp rounded
    // corners; padding comes last, so it insets the content inside the border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .border(1.dp, Slate200, RoundedCornerShape(18.dp))
            .background(White)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // Numbers are one-based: the step at index 0 shows "1", and the last of the four USB steps
        // shows "4".
        steps.forEachIndexed { index, step ->
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // A 28dp violet circle holds the step number, centred.
            Box(
                modifier = Modifier.size(28.dp).background(Violet100, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    (index + 1).toString(),
                    color = Violet600,
                    style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold),
                )
            }
            // As in `Plate`, the weighted column takes the remaining row width so titles and
            // details wrap beside the fixed-size badge.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    step.title,
                    color = Slate900,
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
                )
                Text(step.detail, color = Slate500, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
    }
}
