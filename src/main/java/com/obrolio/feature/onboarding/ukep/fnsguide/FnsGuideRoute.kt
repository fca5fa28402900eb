/*
 * Shows a static, scrollable guide on how to get a КЭП in three steps, then returns control
 * through two callbacks. The top bar's back action goes to onBack and the full-width button to
 * onConfirm; these are the only callbacks the screen passes on. The step cards get empty click
 * handlers, so they act as display rows. The second card's icon is a vector built in this file and
 * created once, on first use.
 */
package com.obrolio.feature.onboarding.ukep.fnsguide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Usb
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.obrolio.core.designsystem.component.InfoBanner
import com.obrolio.core.designsystem.component.InfoBannerTone
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SelectionCard
import com.obrolio.feature.onboarding.component.ScreenSectionHeader
import com.obrolio.feature.onboarding.component.ScreenTopBar

@Composable
fun FnsGuideRoute(onBack: () -> Unit, onConfirm: () -> Unit) {
    // The outer Column scrolls vertically so the button at the bottom stays reachable on short
    // screens. rememberScrollState keeps the scroll position across recompositions.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title is left empty; the visible heading comes from the section header below.
        ScreenTopBar(title = "", onBack = onBack)

        // Side padding of 24dp and a 16dp gap between children are set here, so the items inside
        // carry no spacing of their own.
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            ScreenSectionHeader(
                Icons.Default.Info,
                title = "Как получить КЭП",
                subtitle = "Выдаёт ФНС и доверенные лица — бесплатно, обычно за один визит",
            )

            // The step order 1–3 exists only in the title text and in the order of these calls;
            // reordering the calls without editing the titles would misnumber the steps.
            SelectionCard(
                title = "1 · Возьмите с собой",
                subtitle = "Паспорт, СНИЛС и токен (Рутокен) — можно купить на месте",
                icon = Icons.Default.Badge,
                onClick = { /* без действия */ },
            )
            SelectionCard(
                title = "2 · Придите в ИФНС или банк",
                subtitle = "Сбер, ВТБ и другие доверенные лица тоже выдают. Идентификация — лично, так требует закон",
                icon = filledAccountBalance,
                onClick = { /* без действия */ },
            )
            SelectionCard(
                title = "3 · Вернитесь с токеном",
                subtitle = "Подключим подпись за минуту — ключ останется у вас на носителе",
                icon = Icons.Default.Usb,
                onClick = { /* без действия */ },
            )

            // The banner text is wrapped in a plain AnnotatedString with no styling spans and uses
            // the Info tone.
            InfoBanner(
                AnnotatedString("Подпись с токена появится в приложении в ближайшем обновлении — пока рейсы можно смотреть и без неё."),
                Icons.Default.Info,
                tone = InfoBannerTone.Info,
            )

            PrimaryButton(text = "Понятно", onClick = onConfirm, modifier = Modifier.fillMaxWidth())
            // Because spacedBy also puts a 16dp gap before this Spacer, the button ends up 16 + 16
            // = 32dp above the bottom of the scrolled content.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * by lazy builds the vector on first read and returns the same instance afterwards, so
 * recompositions do not rebuild it.
 */
private val filledAccountBalance: ImageVector by lazy {
    // One black brush is shared by all five paths.
    val fill = androidx.compose.ui.graphics.SolidColor(Color(0xFF000000))
    // The 24×24 viewport matches the 24dp default size, so one path unit is 1dp. Three 3×7 columns
    // start at x = 4, 10.5 and 17 and span y = 10–17, and a 20×3 base spans y = 19–22. The roof
    // starts at (12, 1), and its relative steps reach (2, 6), (2, 8), (22, 8) and (22, 6) before
    // closing back to the apex.
    ImageVector.Builder(
        name = "Filled.AccountBalance",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).addPath(
        pathData = listOf(PathNode.MoveTo(4f, 10f), PathNode.RelativeHorizontalTo(3f), PathNode.RelativeVerticalTo(7f), PathNode.RelativeHorizontalTo(-3f), PathNode.Close),
        fill = fill,
    ).addPath(
        pathData = listOf(PathNode.MoveTo(10.5f, 10f), PathNode.RelativeHorizontalTo(3f), PathNode.RelativeVerticalTo(7f), PathNode.RelativeHorizontalTo(-3f), PathNode.Close),
        fill = fill,
    ).addPath(
        pathData = listOf(PathNode.MoveTo(2f, 19f), PathNode.RelativeHorizontalTo(20f), PathNode.RelativeVerticalTo(3f), PathNode.RelativeHorizontalTo(-20f), PathNode.Close),
        fill = fill,
    ).addPath(
        pathData = listOf(PathNode.MoveTo(17f, 10f), PathNode.RelativeHorizontalTo(3f), PathNode.RelativeVerticalTo(7f), PathNode.RelativeHorizontalTo(-3f), PathNode.Close),
        fill = fill,
    ).addPath(
        pathData = listOf(PathNode.MoveTo(12f, 1f), PathNode.RelativeLineTo(-10f, 5f), PathNode.RelativeLineTo(0f, 2f), PathNode.RelativeLineTo(20f, 0f), PathNode.RelativeLineTo(0f, -2f), PathNode.Close),
        fill = fill,
    ).build()
}
