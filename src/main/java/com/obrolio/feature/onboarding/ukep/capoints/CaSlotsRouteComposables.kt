package com.obrolio.feature.onboarding.ukep.capoints

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.obrolio.core.designsystem.theme.Red600

/** Метка кнопки «Оставить». */
@Composable
internal fun keepLabel(scope: RowScope) = Text("Оставить")

/** Пояснение к отмене заявки. */
@Composable
internal fun issuanceWarning() = Text(
    "Заявка на выпуск подписи и запись в офис будут удалены. Оплата не сгорит — она списывается только при успешном выпуске. " +
        "Анкету для новой заявки придётся заполнить заново.",
)

/** Метка деструктивной кнопки «Отменить заявку» красным цветом. */
@Composable
internal fun cancelApplicationLabel(scope: RowScope) = Text("Отменить заявку", color = Red600)

/** Текст подтверждения диалога. */
@Composable
internal fun cancelConfirmation() = Text("Отменить заявку и запись?")
