/*
 * Fixed colour pairs for GradientHero: fon starts the gradient that fades to white, and akcent
 * colours the icon, the eyebrow and the badge.
 */
package com.obrolio.feature.onboarding.component

import androidx.compose.ui.graphics.Color
import com.obrolio.core.designsystem.theme.Blue50
import com.obrolio.core.designsystem.theme.Blue700
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green700
import com.obrolio.core.designsystem.theme.Violet100
import com.obrolio.core.designsystem.theme.Violet600

/** Палитра героя-карточки: светлый фон градиента и акцент для иконки и бейджа. */
enum class GeroyPalitra(val fon: Color, val akcent: Color) {
    /**
     * The default palette of GradientHero.
     */
    Fioletovaya(Violet100, Violet600),
    Sinyaya(Blue50, Blue700),
    Zelyonaya(Green100, Green700),
}
