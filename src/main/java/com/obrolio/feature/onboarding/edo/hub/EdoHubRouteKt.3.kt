package com.obrolio.feature.onboarding.edo.hub

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SecondaryButton
import com.obrolio.core.designsystem.theme.Amber50
import com.obrolio.core.designsystem.theme.Blue50
import com.obrolio.core.designsystem.theme.Red600
import com.obrolio.core.designsystem.theme.Slate100
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White
import unnamed.Action
import unnamed.o82
import unnamed.wz2

// Круглая плашка в цвете оператора с буквой-инициалом.
@Composable
private fun OperatorAvatar(code: String) {
  // Unknown or new operator codes fall back to a grey circle with "?", so no code ever leaves the
  // avatar without a colour or letter.
  val (bg, letter) = when (code) {
    "sbis" -> Color(0xFFE0483D) to "С"
    "kontur" -> Color(0xFF262626) to "К"
    "sberkorus" -> Color(0xFF17A03A) to "К"
    "astral" -> Color(0xFF2D7FF9) to "А"
    else -> Slate500 to "?"
  }
  Box(
    Modifier.size(44.dp).background(bg, CircleShape),
    contentAlignment = Alignment.Center,
  ) {
    Text(
      letter,
      color = White,
      style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
    )
  }
}

// Карточка оператора: шапка (аватар, имя, пилюля статуса), тело и кнопки действий.
@Composable
private fun OperatorCard(
  row: EdoOperatorRow,
  fresh: Boolean,
  busyJ: Boolean,
  sbisHelpOpen: Boolean,
  otzavDevOn: Boolean,
  onDver: Action,
) {
  val beydzh = EdoHubPravila.beydzh(row, sbisHelpOpen)
  val telo = EdoHubPravila.telo(row)
  val dveri = EdoHubPravila.dveri(row, fresh, sbisHelpOpen)
  Column(
    Modifier
      .fillMaxWidth()
      .border(1.dp, Slate100, RoundedCornerShape(18.dp))
      .background(White, RoundedCornerShape(18.dp))
      .padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(14.dp),
  ) {
    // head row: аватар + (имя / хинт) + пилюля
    Row(
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.spacedBy(13.dp),
    ) {
      OperatorAvatar(row.code)
      Column(
        Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(2.dp),
      ) {
        Text(
          row.name,
          color = if (row.disabled) Slate500 else Slate900,
          style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
        )
        Text(row.hint, color = Slate500, style = MaterialTheme.typography.bodySmall)
      }
      StatusPill(beydzh)
    }
    // Тело: отключён → причина, подключён → блок подключения, иначе — сообщение о статусе.
    when {
      // Disabled is checked before Connected, so a disabled operator shows only the reason text,
      // even if it is connected, and never the connection block.
      row.disabled -> {
        // A blank or whitespace-only reason falls back to the generic sentence, so the message
        // never starts with an empty reason.
        val reason = row.disabledReason.ifBlank {
          "Оператор временно не принимает документы."
        }
        Text(
          if (row.status == EdoConnStatus.Connected) {
            "$reason Подключение сохранится — отправка возобновится автоматически."
          } else {
            "$reason Подключение станет доступно, когда оператор вернётся."
          },
          color = Slate500,
          style = MaterialTheme.typography.bodySmall,
        )
      }
      row.status == EdoConnStatus.Connected -> {
        PodklyuchyonnyyBlok(row)
      }
      else -> {
        // Only this flag shows the spinner. Kontur rows and stale rows never show one while
        // Pending. An SBIS row with status None counts as waiting once the help is open.
        val pendingByUs = (
          row.status == EdoConnStatus.Pending &&
            !row.stale &&
            row.code != "kontur"
          ) ||
          (sbisHelpOpen && row.status == EdoConnStatus.None)
        // Same condition as the second half of pendingByUs, so the text and spinner change
        // together.
        val text = if (sbisHelpOpen && row.status == EdoConnStatus.None) {
          "Заявка отправлена — ждём ответа оператора."
        } else {
          telo
        }
        // Order matters: Error beats foundHere, and foundHere beats the amber waiting colour. Null
        // means no background and no inner padding.
        val bg = when {
          row.status == EdoConnStatus.Error -> Color(0xFFFEF2F2)
          row.foundHere -> Blue50
          row.status == EdoConnStatus.Pending || pendingByUs -> Amber50
          else -> null
        }
        // Error text stays dark on the red tint. Any other tinted block gets the medium colour,
        // and untinted text stays grey.
        val tColor = when {
          row.status == EdoConnStatus.Error -> Slate900
          bg != null -> Slate700
          else -> Slate500
        }
        Column(
          Modifier
            .fillMaxWidth()
            .then(
              if (bg != null) {
                Modifier
                  .clip(RoundedCornerShape(12.dp))
                  .background(bg)
                  .padding(12.dp)
              } else {
                Modifier
              },
            ),
          verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
          Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(9.dp),
          ) {
            if (pendingByUs) {
              CircularProgressIndicator(
                Modifier.size(16.dp).padding(top = 1.dp),
                color = Violet600,
                strokeWidth = 2.dp,
              )
            }
            Text(text, color = tColor, style = MaterialTheme.typography.bodySmall)
          }
        }
      }
    }
    // Кнопки карточки: первая — основная, остальные — второстепенные; пока действие
    // выполняется, кнопка показывает загрузку и недоступна.
    if (dveri.isNotEmpty()) {
      Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        dveri.forEachIndexed { index, dver ->
          val label = EdoHubPravila.podpis(dver, row)
          // SbisKlyuch follows otzavDevOn, while connect and retry follow busyJ, so they all load
          // together. Other actions never show loading.
          val loading = when (dver) {
            Dver.SbisKlyuch -> otzavDevOn
            Dver.Podklyuchit, Dver.PodklyuchitNaydennyy, Dver.PovtoritZayavku -> busyJ
            else -> false
          }
          // These two are checked before the index, so they keep their own look even in first
          // place. They also ignore busyJ and never show loading.
          if (dver == Dver.Otklyuchit) {
            TextButton(
              onClick = { onDver.invoke(dver) },
              modifier = Modifier.fillMaxWidth(),
            ) {
              Text(label, color = Red600)
            }
          } else if (dver == Dver.ZavestiKabinetDiadok) {
            PrimaryButton(
              label,
              { onDver.invoke(dver) },
              Modifier.fillMaxWidth(),
              icon = o82.O(),
            )
          } else if (index == 0) {
            val title = if (loading) "Подключаем…" else label
            // busyJ disables every primary and secondary button, not only the one that is loading.
            val enabled = !loading && !busyJ
            // Only the Kontur and Korus login and letter actions get an icon.
            val icon = if (dver != Dver.KonturVkhod && dver != Dver.KorusVkhod && dver != Dver.KorusPismo) {
              null
            } else {
              wz2.w()
            }
            PrimaryButton(
              title,
              { onDver.invoke(dver) },
              Modifier.fillMaxWidth(),
              enabled,
              loading,
              icon,
            )
          } else {
            val title = if (loading) "Подключаем…" else label
            SecondaryButton(
              title,
              { onDver.invoke(dver) },
              enabled = !loading && !busyJ,
              loading = loading,
            )
          }
        }
      }
    }
  }
}
