/*
 * Two small composables for waiting hints in the issue screens. `OzhidanieTekst` turns the waiting
 * level into a reassurance note. `PrichinaOzhidaniyaKartochka` shows a reason string in a blue
 * card. Both step bodies place the reason card first and then the level note.
 */
package com.obrolio.feature.onboarding.ukep.issue

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obrolio.core.designsystem.theme.Blue50
import com.obrolio.core.designsystem.theme.Blue700
import androidx.compose.material3.MaterialTheme


/** Пояснение к затянувшемуся ожиданию; при обычном ожидании ничего не показывается. */
@Composable
internal fun OzhidanieTekst(ozhidanie: Ozhidanie) {
    // `NORMA` returns from the composable before anything is emitted, so no empty text node takes
    // a slot in the parent's spacing.
    val text = when (ozhidanie) {
        Ozhidanie.NORMA -> return
        Ozhidanie.ZATYANULOS -> "Идёт дольше обычного, но всё в порядке — ждём."
        Ozhidanie.DOLGO ->
            "Это уже долго. Заявка не теряется: можно закрыть приложение и " +
                "вернуться позже — продолжим с этого места. Переустанавливать не нужно."
    }
    Text(
        text = text,
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/**
 * Full-width card with 12 dp corners on a `Blue50` background; the text is drawn in `Blue700`.
 */
@Composable
internal fun PrichinaOzhidaniyaKartochka(prichina: String) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = Blue50,
    ) {
        Text(
            prichina,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            color = Blue700,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
